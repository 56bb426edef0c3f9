/*
 * Rebuilds the filters list on each notification, showing only filters with more than one option
 * and routing row taps to PackageFilterSelectHandler.
 */
package app.booking.filters

import adapter.list.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolin.consumer.booking.filters.PackageFiltersFragment
import com.synolin.consumer.booking.model.PackageFilter

class PackageFiltersListObserver(private val fragment: PackageFiltersFragment) : ((List<PackageFilter>) -> Unit) {
    override fun invoke(filtersList: List<PackageFilter>) {
        with(fragment) {
            // Rows come from the view model's current filters rather than the passed list; since
            // "hours" options are trimmed to the duration limits, values 2, 3, 4 with limits 3 to
            // 3 leave one option and hide that filter.
            val filtersToShow = viewModel.filtersLiveData.value?.filter { filter ->
                val optionsList = viewModel.getOptionsForKey(filter.key ?: "")
                (optionsList?.size ?: 0) > 1
            } ?: emptyList()
            val linearLayoutManager = LinearLayoutManager(context)
            packageFiltersAdapter = MultiTypeAdapter(filtersToShow, PackageFilterSelectHandler(fragment), 0)
            requireBinding().packageFiltersRecyclerView.apply {
                setHasFixedSize(true)
                layoutManager = linearLayoutManager
                adapter = packageFiltersAdapter
            }
        }
    }
}
