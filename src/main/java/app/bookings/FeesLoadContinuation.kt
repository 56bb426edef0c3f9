/*
 * Suspends while the view model fetches job cancellation fees for a visit.
 */
package app.bookings

internal suspend fun loadJobCancellationFees(viewModel: CancelBookingViewModel, visitId: Int) {
    viewModel.getJobCancellationFees(visitId)
}
