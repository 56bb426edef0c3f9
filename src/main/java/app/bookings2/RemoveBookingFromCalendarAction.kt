/*
 * Passed to requestCalendarPermission by RemoveBookingFromCalendarConfirmAction. When run, it asks
 * for removal of the booking's calendar event, logs an analytics event and shows a removal
 * snackbar.
 */
package app.bookings2

import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import com.synolin.consumer.domain.model.bookings.VisitType

class RemoveBookingFromCalendarAction(
  private val fragment: FutureBookingsFragment,
  private val booking: FutureBookingData
) : () -> Unit {

  override fun invoke() {
    val calendarViewModel = fragment.calendarViewModel
    // A booking with no visit passes an empty string as the id.
    calendarViewModel.removeEventsFromCalendarAsync(listOf(booking.visit?.visitId ?: ""))
    // For recurring bookings, this visit's time is also excluded from the job's recurring event.
    // The exclusion is keyed by effectiveJobId, or empty, and by visitReference as a long.
    if (booking.visitType == VisitType.RECURRING) {
      calendarViewModel.launchAsync { calendarViewModel.excludeDateInRecurringEvent(
        booking.effectiveJobId ?: "",
        booking.visitReference.toLong()
      ) }
    }
    fragment.tracker.trackEvent("upcoming_add_to_calendar_off", null)
    fragment.showSnackbar(message =
    fragment.getString(R.string.calendar_event_removed_booking_message))
  }
}
