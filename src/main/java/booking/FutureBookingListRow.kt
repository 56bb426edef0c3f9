package booking

import com.synolin.consumer.domain.model.bookings.FutureBookingData

/**
 * Both fields default to null, so a row may hold either or neither.
 */
data class FutureBookingListRow(
    val futureBookingData: FutureBookingData? = null,
    val title: String? = null,
)
