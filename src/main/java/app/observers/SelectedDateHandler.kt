/*
 * Passes a date picked from the available dates to the fragment's calendar selection, but only
 * when packageDetails.isWithinDaysPerWeek() returns true.
 */
package app.observers

import app.calendar2.CalendarDay
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.booking.packages.SchedulePackageFragment

class SelectedDateHandler(
  private val fragment: SchedulePackageFragment,
) : Function1<SelectedAvailableDate, Unit> {
  override fun invoke(selectedAvailableDate: SelectedAvailableDate) {
    if (fragment.args.packageDetails.isWithinDaysPerWeek()) {
      fragment.onDateSelected(CalendarDay(selectedAvailableDate.date, false, false, false))
    }
  }
}
