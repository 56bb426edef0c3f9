/*
 * Turns the outcome of adding calendar events into a snackbar: a fixed message on success, or on
 * failure the text from valueOrDefault with a fallback error string. Other states are ignored.
 */
package app.payment.success

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.payment.success.ConfirmationSuccessFragment

/**
 * Handles the result of adding events to the calendar.
 */
class CalendarAddResultHandler(
    private val fragment: ConfirmationSuccessFragment
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        when (val state = resource.state) {
            is ResourceState.Failure -> {
                // Every failure marks bookings as not loaded.
                fragment.mainViewModel.hasLoadedBookings = false
                val exception = resource.exception
                // The not-retrieved event is tracked only for failures that carry no exception.
                if (exception == null) {
                    fragment.tracker.trackEvent("confirmation_screen_visits_not_retrieved", null)
                }
                val default = fragment.getString(R.string.error_adding_booking_to_calendar)
                fragment.showSnackbar(resource.valueOrDefault(default))
            }
            is ResourceState.Success -> {
                val message = fragment.getString(R.string.calendar_event_added_visit_message)
                fragment.showSnackbar(message)
            }
            else -> {}
        }
    }
}
