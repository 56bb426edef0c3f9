/*
 * Adds one booking's visit to the device calendar when invoked, then tracks and announces it. The
 * class is itself a () -> Unit, and it reaches the calendar view model, tracker and snackbar
 * through the given FutureBookingsFragment.
 */
package app.bookings2

import android.content.Context
import app.common.createCalendarEvent
import app.common.getBookingTitle
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.FutureBookingData

class AddToCalendarAction(
    private val context: Context,
    private val fragment: FutureBookingsFragment,
    private val bookingData: FutureBookingData,
) : () -> Unit {
    override fun invoke() {
        val uuid = bookingData.visit?.visitId
        // With no visit id, or with an event already stored for it, no calendar write happens, but
        // the event is still tracked and the snackbar still shown.
        uuid?.let {
            // Only add an event when none is stored yet for this visit
            if (fragment.calendarViewModel.getStoredEventIds()[it] == null) {
                fragment.calendarViewModel.addEventsToCalendarAsync(
                    listOf(bookingData.createCalendarEvent(context, true))
                )
            }
        }
        fragment.tracker.trackEvent("upcoming_add_to_calendar_on", null)
        fragment.showSnackbar(
            fragment.getString(
                R.string.calendar_event_added_booking_message,
                bookingData.getBookingTitle(context)
            )
        )
    }
}
