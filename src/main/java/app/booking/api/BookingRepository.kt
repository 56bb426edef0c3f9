package app.booking.api

import com.synolin.consumer.domain.model.calendar.CalendarBookingReadData
import com.synolin.consumer.domain.model.calendar.CalendarEvent

/**
 * Bookings kept as events in the device calendar. Excluding a date and removing recurring events
 * suspend and return a Long; the others are synchronous.
 */
interface BookingRepository {
    suspend fun excludeDate(eventId: Long, exdate: String): Long
    fun removeEvents(eventIds: List<Long>): List<Long>
    fun addEvents(calendarEvent: List<CalendarEvent>): LinkedHashMap<String, String>
    suspend fun removeRecurringEvents(jobId: Long): Long
    fun areEventsAdded(bookings: List<CalendarBookingReadData>): ArrayList<CalendarBookingReadData>
    fun isPermissionGranted(): Boolean
}
