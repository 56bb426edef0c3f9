/*
 * Shows a snackbar when a calendar-event request fails, falling back to the calendar-removal error
 * string. Every other state is ignored, so this handler never toggles loading.
 */
package app.bookings

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.CancelJobFragment

internal class CalendarErrorHandler(
    private val fragment: CancelJobFragment
) : (Resource<List<Long>>) -> Unit {
    override fun invoke(result: Resource<List<Long>>) {
        when (result.state) {
            is ResourceState.Failure -> {
                fragment.showSnackbar(result.valueOrDefault(fragment.getString(R.string.error_removing_booking_from_calendar)))
            }
            else -> Unit
        }
    }
}
