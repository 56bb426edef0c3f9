package app.booking

import androidx.viewbinding.ViewBinding
import app.calendar2.CalendarDay

/**
 * Input must be a non-null CalendarDay, or the cast throws.
 */
class CalendarDayHandler(private val b: BookingCalendarFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        b.onDateSelected(p1 as CalendarDay)
    }
}
