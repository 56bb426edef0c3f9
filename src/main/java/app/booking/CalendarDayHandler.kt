/*
 * Passes each observed calendar day on to the fragment's onDateSelected.
 */
package app.booking

import androidx.viewbinding.ViewBinding
import app.calendar2.CalendarDay

class CalendarDayHandler(private val fragment: BookingCalendarFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.onDateSelected(value as CalendarDay)
    }
}
