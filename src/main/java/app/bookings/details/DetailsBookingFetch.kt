/*
 * Callable object that loads booking details for the bookingId fixed at construction.
 */
package app.bookings.details

class DetailsBookingFetch(
    private val viewModel: BookingDetailsViewModel,
    private val bookingId: Int
) {
    suspend operator fun invoke() {
        viewModel.getDetailsBooking(bookingId)
    }
}
