package app.bookings.details

import app.common.*
import app.ui.base.Resource
import bookingdetails.ActionCheckedListener
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.details.BookingDetailsFragment

/**
 * Observer for handling the state of the checkbox in the booking details screen.
 * This class reacts to the success or failure of the operation triggered by the
 * checkbox state change, reverting the checkbox state on failure.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class CheckboxStateObserver(
    private val fragment: BookingDetailsFragment
) : (Resource<*>) -> Unit {
    // region invoke
    /**
     * Called when the [Resource] wrapper for the checkbox-related operation changes.
     *
     * @param resource The changed [Resource]. It can be in [ResourceState.Loading],
     * [ResourceState.Success], or [ResourceState.Failure] state.
     */
    override fun invoke(resource: Resource<*>) {
        // Loading for this operation is tracked on rateVisitViewModel.
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.rateVisitViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                // Success keeps the checkbox as the user left it.
                fragment.rateVisitViewModel.setLoading(false)
            }
            is ResourceState.Failure -> {
                fragment.rateVisitViewModel.setLoading(false)
                val view = fragment.requireBinding().favoriteServiceProviderCheckBox
                // The operation follows a checkbox change, so on failure the box is flipped back
                // to undo that change.
                // Its listener is off meanwhile: turning it back sent the opposite request, whose failure turned it again.
                view.setOnCheckedChangeListener(null)
                view.isChecked = !view.isChecked
                view.setOnCheckedChangeListener(ActionCheckedListener(fragment, 0))
                // The general API error text is passed as the fallback.
                val errorMessage = resource.valueOrDefault(fragment.getString(R.string.error_api_general))
                fragment.showSnackbar(errorMessage)
            }
            else -> {
            }
        }
    }
    // endregion
}
