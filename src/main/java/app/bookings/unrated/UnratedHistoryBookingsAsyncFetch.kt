/*
 * Suspending extension that passes page, limit and day window straight to
 * getUnratedHistoryBookings.
 */
package app.bookings.unrated

/** Asynchronously fetch history bookings.  */
internal suspend fun UnratedHistoryBookingsViewModel.getUnratedHistoryBookingsAsync(
        pageNumber: Int,
        limit: Int,
        daysInPast: Int
) {
    getUnratedHistoryBookings(pageNumber, limit, daysInPast)
}
