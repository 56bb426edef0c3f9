/*
 * Suspending extension that only calls the view model's getFlexiBookings.
 */
package app.bookings2

suspend fun FutureBookingsViewModel.getFlexiBookingsAsync() {
    getFlexiBookings()
}
