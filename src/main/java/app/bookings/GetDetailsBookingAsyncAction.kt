/*
 * Binds a booking id to CancelJobViewModel's details load, which runs when the object is invoked.
 */
package app.bookings

class GetDetailsBookingAsyncAction(
    private val viewModel: CancelJobViewModel,
    private val bookingId: Int
) {
    suspend operator fun invoke() {
        viewModel.getDetailsBooking(bookingId)
    }
}
