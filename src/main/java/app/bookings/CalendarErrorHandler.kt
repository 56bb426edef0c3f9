package app.bookings

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.CancelJobFragment

/**
 * Surfaces only failures to remove calendar events, as a snackbar. Loading and success are
 * ignored.
 */
private class CalendarErrorHandler(
    private val fragment: CancelJobFragment
) : (Resource<CalendarEventDeleteResponse?>) -> Unit {
    override fun invoke(result: Resource<CalendarEventDeleteResponse?>) {
        when (result.state) {
            is ResourceState.Failure -> {
                fragment.showSnackbar(result.valueOrDefault(fragment.getString(R.string.error_removing_booking_from_calendar)))
            }
            else -> Unit
        }
    }
}
