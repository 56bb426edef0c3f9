package app.bookings.details

import app.common.*
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.details.BookingDetailsFragment

/**
 * Observer for handling contract cancellation responses in the booking details screen.
 * This class processes the [Resource] of the contract cancellation
 * and updates the UI accordingly (loading states, success message, or failure message).
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class CancelContractObserver(
    private val fragment: BookingDetailsFragment
) : (Resource<*>) -> Unit {
    // region invoke
    /**
     * Called when the [Resource] wrapper for the contract cancellation operation changes.
     *
     * @param resource The changed [Resource]. It can be in [ResourceState.Loading],
     * [ResourceState.Success], or [ResourceState.Failure] state.
     */
    override fun invoke(resource: Resource<*>) {
        // Loading and spinner state go to cancelBookingViewModel, not bookingDetailsViewModel. Any other
        // state is ignored.
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.cancelBookingViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                // The loading flag is cleared first, before tracking, the snackbar and navigation
                // run.
                fragment.cancelBookingViewModel.setLoading(false)
                fragment.tracker.trackEvent("cancel", null)
                val message = fragment.getString(R.string.bookings_cancel_contract_confirmation)
                fragment.showSnackbar(message)
                // Navigation needs the package reference. When it is null, the user stays on the
                // current screen after the confirmation snackbar.
                val visitRef = fragment.cancelJobViewModel.getVisitId()
                if (visitRef != null) {
                    // Reopens booking details for the package reference and passes true, where the
                    // single-visit cancel passes false.
                    fragment.navigator.openBookingDetails(
                        R.id.bookingDetailsFragment,
                        visitRef,
                        true
                    )
                }
            }
            is ResourceState.Failure -> {
                fragment.cancelBookingViewModel.setLoading(false)
                val errorMessage = resource.valueOrDefault(fragment.getString(R.string.error_api_general))
                fragment.showSnackbar(errorMessage)
            }
            else -> {
            }
        }
    }
    // endregion
}
