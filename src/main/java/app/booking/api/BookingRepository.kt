package app.booking.api

/**
 * Cancel and delete suspend and return a Long; the list helpers are synchronous.
 */
interface BookingRepository {
    suspend fun cancelBooking(bookingId: Long, reason: String): Long
    fun mapBookings(bookings: List<Any>): List<Any>
    fun groupBookingsById(bookings: List<Any>): LinkedHashMap<Any, Any>
    suspend fun deleteBooking(bookingId: Long): Long
    /**
     * Accepts a null list.
     */
    fun toBookingList(bookings: List<Any>?): ArrayList<Any>
}
