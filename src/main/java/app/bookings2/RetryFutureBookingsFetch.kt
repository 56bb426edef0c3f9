/*
 * Retry callback that runs getFutureBookings again with the original job id.
 */
package app.bookings2

class RetryFutureBookingsFetch(
  private val viewModel: FutureBookingsViewModel,
  private val jobId: String?
) : suspend () -> Unit {

  override suspend fun invoke() = viewModel.getFutureBookings(jobId)
}
