/*
 * Retry callback that runs getFlexiBookings again on the same view model.
 */
package app.bookings2

class RetryFlexiBookingsFetch(
  private val viewModel: FutureBookingsViewModel
) : suspend () -> Unit {

  override suspend fun invoke() = viewModel.getFlexiBookings()
}
