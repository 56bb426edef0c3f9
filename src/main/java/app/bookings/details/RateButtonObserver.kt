package app.bookings.details

import com.synolin.consumer.R
import com.synolin.consumer.bookings.details.BookingDetailsFragment
import app.common.*
import app.ui.base.Resource
import app.ui.base.ResourceState

/**
 * Observer for handling rate button visibility.
 * This class processes the [Resource] carrying a boolean result
 * and hides the rating button and its separator when the result is true.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class RateButtonObserver(
    private val fragment: BookingDetailsFragment
) : (Resource<*>) -> Unit {
    // region invoke
    /**
     * Called when the [Resource] wrapper for the rate button visibility changes.
     *
     * @param resource The changed [Resource]. It can be in [ResourceState.Loading],
     * [ResourceState.Success], or [ResourceState.Failure] state.
     */
    override fun invoke(resource: Resource<*>) {
        // Loading and failure drive bookingDetailsViewModel's loading flag. Other states change
        // nothing.
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.bookingDetailsViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                // The loading flag is cleared even when the data is null or not true.
                fragment.bookingDetailsViewModel.setLoading(false)
                (resource.data as Boolean?)?.let { shouldShow ->
                    if (shouldShow) {
                        // A true result hides the rate button and its separator together. False or
                        // null data leaves both as they were and never makes them visible.
                        setVisible(
                            false,
                            fragment.requireBinding().rateButton,
                            fragment.requireBinding().rateSeparator
                        )
                    }
                }
            }
            is ResourceState.Failure -> {
                fragment.bookingDetailsViewModel.setLoading(false)
                // Failure keeps the button state unchanged and only shows the error, falling back
                // to the general API message.
                val errorMessage = resource.valueOrDefault(fragment.getString(R.string.error_api_general))
                fragment.showSnackbar(errorMessage)
            }
            else -> {
            }
        }
    }
    // endregion
}
