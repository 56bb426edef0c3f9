/*
 * Applies a calendar read result to the adapter's bookings by setting each booking's
 * isSavedInCalendar flag, then redraws the list. A failure shows a snackbar instead, with a
 * calendar read error as the default text.
 */
package app.bookings2

import app.common.formatLocalDateTime
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.VisitType
import com.synolin.consumer.domain.model.calendar.CalendarBookingReadData

class CalendarSyncResultHandler(private val fragment: FutureBookingsFragment)
  : (Resource<*>) -> Unit {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(resource: Resource<*>) {
    val adapter = fragment.adapter
    when (resource.state) {
      is ResourceState.Success -> {
        // A null event list or a missing adapter ends handling without touching the rows.
        val events = resource.data as List<CalendarBookingReadData>? ?: return
        val bookings = adapter?.futureBookings ?: return
        events.forEach { event ->
          val matchingBookings = bookings.filterTo(mutableListOf()) { booking ->
            (booking.jobId == event.jobId && booking.visitType == VisitType.RECURRING
              && !booking.isAssignedFlexiPackage) ||
              ((booking.visit?.visitId == event.visitId) &&
                (formatLocalDateTime(booking.visitReference,
                  "yyyyMMdd'T'HHmmss'Z'", "GMT") == event.startDate))
          }
          // If several events match one booking, the last event processed sets its flag.
          matchingBookings.forEach { it.isSavedInCalendar = event.isInCalendar }
        }
        // With no events every booking is marked unsaved; with some events, bookings that no event
        // matches keep their previous flag.
        if (events.isEmpty()) {
          bookings.forEach { it.isSavedInCalendar = false }
        }
        adapter.notifyDataSetChanged()
      }
      is ResourceState.Failure -> {
        val message = resource.valueOrDefault(
          fragment.getString(R.string.error_reading_from_calendar))
        fragment.showSnackbar(message)
      }
      else -> Unit
    }
  }
}
