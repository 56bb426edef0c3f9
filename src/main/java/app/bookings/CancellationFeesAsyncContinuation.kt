/*
 * Wraps a booking key so that invoking it reruns the view model's cancellation-fee lookup.
 */
package app.bookings

internal class CancellationFeesAsyncContinuation(private val viewModel: CancelBookingViewModel, private val bookingKey: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.getCancellationFees(bookingKey)
    }

}
