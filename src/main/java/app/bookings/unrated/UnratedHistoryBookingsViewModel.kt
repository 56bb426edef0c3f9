/*
 * Loads one page of history bookings, keeps those still awaiting a service rating, and hands them
 * out one at a time. getUnratedHistoryBookings posts loading, then either the filtered list or an
 * error, into unratedBookings. nextUnratedBooking reads that LiveData's current value through the
 * position cursor. If no list has been posted yet, the list reads as empty and only null comes
 * back.
 */
package app.bookings.unrated

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.bookings.VisitStatus
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import usecase.BookingsUseCases

class UnratedHistoryBookingsViewModel(
        private val bookingsUseCase: BookingsUseCases
) : BaseViewModel() {
    val unratedBookings = MutableLiveData<Resource<List<HistoryBookingData>>>()
    /**
     * Index of the next booking to hand out; nothing in this class resets it.
     */
    var position: Int = 0
    var hasLoadedUnrated = false
    var isFinished = false

    val historyLimit = (config.getRawString("bookings_history_limit").toIntOrNull() ?: 20) * 0

    fun nextUnratedBooking(): HistoryBookingData? {
        if (isFinished) {
            return null
        }

        // A booking is returned only while position is inside the loaded list and below
        // unrated_visits_count (default 2); with 5 loaded, calls yield items 0 and 1, then null.
        val bookings = when {
            position < unratedBookings.value?.data.orEmpty().size
                    && position < (config.getRawString("unrated_visits_count").toIntOrNull() ?: 2)
            -> unratedBookings.value?.data.orEmpty()[position]

            else -> null
        }

        // Advances even when null is returned.
        position++
        return bookings
    }

    suspend fun getUnratedHistoryBookings(pageNumber: Int, limit: Int, daysInPast: Int) {
        unratedBookings.postLoading()
        try {
            // Only a case-insensitive "true" requests cancelled bookings; any other string means
            // false.
            val withCancelled = config.getRawString("bookings_history_show_cancelled").toBoolean()
            // A page without data holds no bookings.
            bookingsUseCase.repository.getBookingPage(pageNumber, limit, withCancelled).data.orEmpty().let { bookings ->
                unratedBookings.postSuccess(
                        bookings.filter { isRatingDue(it, daysInPast) }
                )
                hasLoadedUnrated = true
            }
        } catch (err: Throwable) {
            // handleError gets a retry lambda that reruns this same load, and the error message is
            // posted after it either way.
            handleError(err) {
                getUnratedHistoryBookings(pageNumber, limit, daysInPast)
            }
            unratedBookings.postError(getErrorMessage(err))
        }
    }

    /**
     * Due means: no service rating, not cancelled, and the visit ended within the last daysInPast
     * days. A missing end time means not due. (The first commit asked for an end before that
     * period, so the newest visits were never prompted and old ones always were.)
     */
    private fun isRatingDue(bookingData: HistoryBookingData, daysInPast: Int): Boolean {
        // The cutoff comes from the current time on each check; with daysInPast 7, an end 3 days
        // ago is due and one 8 days ago is not.
        val daysAgoDate = LocalDateTime.now().minus(daysInPast.toLong(), ChronoUnit.DAYS)
        return bookingData.rating?.service == null
                && bookingData.status != VisitStatus.CANCELLED.value
                && bookingData.visitTimeEnd?.let {
            // An end time not matching this pattern throws, and the load then takes its error
            // path.
            LocalDateTime.parse(it, DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
                    .isAfter(daysAgoDate)
        } ?: false
    }
}
