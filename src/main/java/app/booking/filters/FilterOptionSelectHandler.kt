/*
 * On any option tap, ignores the tapped option and recomputes the selection state for the filter
 * key taken from the screen's arguments.
 */
package app.booking.filters

import com.synolin.consumer.booking.filters.PackageFilterOptionsFragment
import com.synolin.consumer.booking.model.PackageFilterOption

class FilterOptionSelectHandler(private val fragment: PackageFilterOptionsFragment) : ((PackageFilterOption) -> Unit) {
    override fun invoke(filterOption: PackageFilterOption) {
        fragment.viewModel.refreshSelectionState(fragment.args.filterKey)
    }
}
