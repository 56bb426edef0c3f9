/*
 * Holds a booking's source epoch text with its date and time strings. The booking id is optional
 * and the upcoming flag defaults to false.
 */
package booking

data class BookingDateTime(
    val sourceEpoch: String,
    val date: String,
    val time: String,
    val bookingId: String? = null,
    val isUpcoming: Boolean = false
)
