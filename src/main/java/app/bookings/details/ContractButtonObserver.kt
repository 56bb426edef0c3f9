package app.bookings.details

import app.common.*
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.details.BookingDetailsFragment

/**
 * Observer for handling contract button state responses in the booking details screen.
 * This class processes the [Resource] of the operation and updates the UI accordingly,
 * enabling the subtitle button on success or showing an error on failure.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class ContractButtonObserver(
    private val fragment: BookingDetailsFragment
) : (Resource<*>) -> Unit {
    // region invoke
    /**
     * Called when the [Resource] wrapper for the contract button operation changes.
     *
     * @param resource The changed [Resource]. It can be in [ResourceState.Loading],
     * [ResourceState.Success], or [ResourceState.Failure] state.
     */
    override fun invoke(resource: Resource<*>) {
        // Loading and failure drive bookingDetailsViewModel's loading flag. Other states are
        // ignored.
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.bookingDetailsViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.bookingDetailsViewModel.setLoading(false)
                // subtitleText is enabled only on success. Loading and failure leave it as it was.
                fragment.requireBinding().bookingCancelServiceTextView.isEnabled = true
                // The cancel-booking deep link is handled only once booking details data has
                // loaded. If it has not, this emission skips it.
                if (fragment.bookingDetailsViewModel.bookingDetails.value?.data != null) {
                    fragment.handleCancelBookingDeepLink()
                }
            }
            is ResourceState.Failure -> {
                fragment.bookingDetailsViewModel.setLoading(false)
                val errorMessage = resource.valueOrDefault(fragment.getString(R.string.error_api_general))
                // Errors fall back to the general API message.
                fragment.showSnackbar(errorMessage)
            }
            else -> {
            }
        }
    }
    // endregion
}
