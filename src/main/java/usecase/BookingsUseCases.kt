/*
 * Eleven suspend functions plus a repository getter, none holding state. Several names differ from
 * the service calls they make, so check the right-hand side before changing either.
 */
package usecase

import network.service.BookingActionService
import com.synolin.consumer.domain.model.bookings.CancelBookingData
import com.synolin.consumer.domain.model.bookings.CancellationReasonBody

/**
 * Bookings of the customer and their cancellation, each call straight through the
 * BookingActionService; callers also reach it as [repository].
 */
class BookingsUseCases(
    val bookingsRepository: BookingActionService
) {
    /**
     * Returns the same instance as bookingsRepository.
     */
    val repository: BookingActionService get() = bookingsRepository

    /**
     * Offset paging, passed through unchanged: skip 20 with limit 10 asks for the third page of
     * ten.
     */
    suspend fun getHistoryBookings(skip: Int, limit: Int, includeCancelled: Boolean) =
        bookingsRepository.getBookingPage(skip, limit, includeCancelled)

    /**
     * Flexi bookings come from getActiveBookings.
     */
    suspend fun getFlexiBookings() = bookingsRepository.getActiveBookings()

    /**
     * A null period becomes an empty string before the call.
     */
    suspend fun getFutureBookings(period: String?) = bookingsRepository.getVisitStatus(period.orEmpty())

    suspend fun cancelBooking(visitId: String, data: CancelBookingData) = bookingsRepository.cancelBooking(visitId, data)

    /**
     * A job is cancelled through cancelRecurringBooking.
     */
    suspend fun cancelJob(jobId: String, data: CancelBookingData) = bookingsRepository.cancelRecurringBooking(jobId, data)

    /**
     * Fees for one visit come from getVisitReceipt.
     */
    suspend fun getCancellationFees(visitId: Int) = bookingsRepository.getVisitReceipt(visitId)

    suspend fun getJobCancellationFees(jobId: Int) = bookingsRepository.getJobCancellationFee(jobId)

    /**
     * Makes the same call as getBookingDetails.
     */
    suspend fun getDetailsBooking(visitId: Int) = bookingsRepository.getBookingDetails(visitId)

    suspend fun getBookingDetails(visitId: Int) = bookingsRepository.getBookingDetails(visitId)

    suspend fun getCancellationReasons() = bookingsRepository.getCancellationReasons()

    suspend fun submitCancellationReason(body: CancellationReasonBody) = bookingsRepository.submitCancellationReason(body)
}
