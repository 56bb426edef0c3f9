/*
 * Suspending extension that only calls getFutureBookings with the given period.
 */
package app.bookings2

suspend fun FutureBookingsViewModel.getFutureBookingsAsync(period: String) {
    getFutureBookings(period)
}
