/*
 * Shows a snackbar for the outcome of removing calendar events: a fixed message on success,
 * valueOrDefault's text on failure. Loading and other states show nothing.
 */
package app.payment.success

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.payment.success.ConfirmationSuccessFragment

/**
 * Handles the result of removing events from the calendar.
 */
class CalendarRemoveResultHandler(
    private val fragment: ConfirmationSuccessFragment
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        when (val state = resource.state) {
            is ResourceState.Failure -> {
                // Passed to valueOrDefault as the fallback text.
                val default = fragment.getString(R.string.error_removing_booking_from_calendar)
                fragment.showSnackbar(resource.valueOrDefault(default))
            }
            is ResourceState.Success -> {
                val message = fragment.getString(R.string.calendar_event_removed_booking_message)
                fragment.showSnackbar(message)
            }
            else -> {}
        }
    }
}
