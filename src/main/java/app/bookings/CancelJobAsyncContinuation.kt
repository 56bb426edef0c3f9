/*
 * Wraps a booking id so that invoking it runs the view model's cancelJob.
 */
package app.bookings

internal class CancelJobAsyncContinuation(private val viewModel: CancelBookingViewModel, private val bookingId: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.cancelJob(bookingId)
    }

}
