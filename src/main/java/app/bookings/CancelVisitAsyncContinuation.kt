/*
 * Wraps a booking id so that invoking it runs the view model's cancelVisit.
 */
package app.bookings

internal class CancelVisitAsyncContinuation(private val viewModel: CancelBookingViewModel, private val bookingId: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.cancelVisit(bookingId)
    }
}
