package app.location

import android.text.Editable
import android.text.TextWatcher
import com.synolin.consumer.address.databinding.FragmentLocationBinding
import app.common.setVisibleIf

/**
 * Updates the location search result when the user enters a query in
 * [FragmentLocationBinding.placeSearchEditText] and the input has focus; a blank query shows the
 * recent addresses. Otherwise stores the text as [LocationPickerViewModel.shortDescription].
 */
class LocationSearchWatcher(
    val fragment: LocationPickerFragment,
    val binding: FragmentLocationBinding) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // Only text typed while searchInput has focus counts as a search query; otherwise the same
        // field is treated as the short description.
        if (fragment.activity?.currentFocus == binding.placeSearchEditText) {
            val query = editable?.toString() ?: ""
            fragment.viewModel.searchQuery = query
            binding.closeImageView.setVisibleIf(!query.isBlank())
            // A blank or whitespace-only query hides the close icon and shows recent addresses
            // instead of fetching predictions.
            if (query.isBlank()) {
                fragment.showPredictions(fragment.viewModel.getRecentAddressNames())
            } else {
                fragment.tracker.trackEvent("map_text_search", null)
                val viewModel = fragment.viewModel
                // Each non-blank change starts a new prediction fetch.
                viewModel.launchAsync { viewModel.fetchPlacePredictionsCoroutine(query) }
            }
        } else {
            fragment.viewModel.shortDescription = editable.toString()
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Not implemented.
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Not implemented.
    }
}
