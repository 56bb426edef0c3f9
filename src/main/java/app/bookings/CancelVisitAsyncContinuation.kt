package app.bookings

/**
 * Defers cancelVisit for this booking until invoke runs it.
 */
internal class CancelVisitAsyncContinuation(private val viewModel: CancelBookingViewModel, private val bookingId: String) : AsyncContinuation {
    override suspend fun invoke() {
        viewModel.cancelVisit(bookingId)
    }
}
