package booking

import com.synolin.consumer.domain.model.bookings.FutureBookingData

/**
 * Both fields default to null, so a row may hold either or neither. rowType: 1 a header, 2 a booking.
 */
data class FutureBookingListRow(
    val futureBookingData: FutureBookingData? = null,
    val title: String? = null,
    val rowType: Int = 0,
)
