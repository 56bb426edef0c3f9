package app.payment.success

import com.synolin.consumer.domain.model.bookings.FutureBookingData
import com.synolin.consumer.payment.success.ConfirmationSuccessFragment

/**
 * Removes the given bookings' events from the calendar and tracks that
 * adding to the calendar was turned off.
 */
class CalendarOffAction(
    private val fragment: ConfirmationSuccessFragment,
    private val selectedBookings: List<FutureBookingData>
) : Function0<Unit> {

    override fun invoke() {
        // Each booking contributes its effective job id as a string, duplicates included; an empty
        // selection still calls remove and tracks.
        val jobIds = ArrayList<String>(selectedBookings.size)
        for (booking in selectedBookings) {
            jobIds.add(booking.effectiveJobId.toString())
        }
        fragment.calendarViewModel.removeEventsFromCalendarAsync(jobIds)
        fragment.tracker.trackEvent("confirmation_add_to_calendar_off", null)
    }
}
