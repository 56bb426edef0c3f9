package app.bookings.details

import app.common.*
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.details.BookingDetailsFragment

/**
 * Observer for handling errors during calendar event removal.
 * This class processes the [Resource] of the calendar removal
 * and displays an error message if the removal fails.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class CalendarRemovalErrorObserver(
    private val fragment: BookingDetailsFragment
) : (Resource<*>) -> Unit {
    // region invoke
    /**
     * Called when the [Resource] wrapper for calendar removal operation changes.
     *
     * @param resource The changed [Resource]. It can be in [ResourceState.Loading],
     * [ResourceState.Success], or [ResourceState.Failure] state.
     */
    override fun invoke(resource: Resource<*>) {
        // Only failures are handled. Loading and success change nothing, so calendar removal never
        // touches a loading flag.
        when (resource.state) {
            is ResourceState.Failure -> {
                // The fallback is a calendar-specific message rather than the general API error.
                val errorMessage = resource.valueOrDefault(fragment.getString(R.string.error_removing_booking_from_calendar))
                fragment.showSnackbar(errorMessage)
            }
            else -> {
            }
        }
    }
    // endregion
}
