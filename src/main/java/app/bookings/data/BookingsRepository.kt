/*
 * Implements BookingActionService by forwarding each call to the injected BookingsApi with its
 * arguments unchanged and returning the ApiResponse as is. It adds no caching, mapping, retries or
 * error handling, so any exception from the network call reaches the caller. Several service
 * method names differ from the endpoint they reach, so check the delegated call before relying on
 * a name. Each method suspends and must run in a coroutine.
 */
package app.bookings.data

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.bookings.CancelBookingData
import com.synolin.consumer.domain.model.bookings.CancellationFeeData
import com.synolin.consumer.domain.model.bookings.CancellationReasonBody
import com.synolin.consumer.domain.model.bookings.FavoriteServiceProviderBody
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.bookings.RateVisitAndSpBody
import com.synolin.consumer.domain.model.bookings.RatingData
import com.synolin.consumer.domain.model.bookings.details.BookingDetailsData
import network.service.BookingActionService

internal class BookingsRepository(
    private val bookingsApiService: BookingsApi
) : BookingActionService {

    /**
     * The period is passed straight into the visits/mybooking path, and its allowed values are
     * left to the server.
     */
    override suspend fun getVisitStatus(period: String): ApiResponse<List<FutureBookingData>> =
        bookingsApiService.getMyBookings(period)

    /**
     * Returns the flexi contracts list from customer/contracts without filtering.
     */
    override suspend fun getActiveBookings(): ApiResponse<List<FutureBookingData>> =
        bookingsApiService.getFlexiContracts()

    override suspend fun getVisitsToRate(): ApiResponse<List<RatingData>> = bookingsApiService.getVisitsToRate()

    override suspend fun rateVisit(visitId: String, body: RateVisitAndSpBody): ApiResponse<Any?> =
        bookingsApiService.rateVisitAndSp(visitId, body)

    /**
     * The list comes from visits/unpaid, the same data as getUnpaidVisits, typed as
     * HistoryBookingData.
     */
    override suspend fun getFavoriteProviders(): ApiResponse<List<HistoryBookingData>> =
        bookingsApiService.getUnpaidVisits()

    /**
     * Single visits post to visits/cancel; cancelRecurringBooking below posts the same
     * CancelBookingData body to jobs/cancel instead.
     */
    override suspend fun cancelBooking(visitId: String, data: CancelBookingData): ApiResponse<Any?> =
        bookingsApiService.cancelVisit(visitId, data)

    override suspend fun cancelRecurringBooking(jobId: String, data: CancelBookingData): ApiResponse<Any?> =
        bookingsApiService.cancelJob(jobId, data)

    override suspend fun getCancellationReasons(): ApiResponse<List<String?>?> =
        bookingsApiService.getCancellationReasons()

    override suspend fun submitCancellationReason(data: CancellationReasonBody): ApiResponse<Any?> =
        bookingsApiService.submitCancellationReasons(data)

    override suspend fun getBookingDetails(visitId: Int): ApiResponse<BookingDetailsData> =
        bookingsApiService.getVisitDetails(visitId)

    override suspend fun getJobCancellationFee(jobId: Int): ApiResponse<CancellationFeeData> =
        bookingsApiService.getJobCancellationFee(jobId)

    /**
     * Arguments go to visits/history in the same order, so skip=0, limit=20 fetches the first
     * twenty entries.
     */
    override suspend fun getBookingPage(
        skip: Int,
        limit: Int,
        includeCancelled: Boolean
    ): ApiResponse<List<HistoryBookingData>> =
        bookingsApiService.getVisitHistory(skip, limit, includeCancelled)

    /**
     * The result comes from GET visits/cancel/{visitId}, the visit cancellation-fee lookup, typed
     * CancellationFeeData.
     */
    override suspend fun getVisitReceipt(visitId: Int): ApiResponse<CancellationFeeData> =
        bookingsApiService.getCancellationFee(visitId)

    /**
     * Adding and removing share one body type and differ only in the endpoint path.
     */
    override suspend fun addFavoriteProvider(data: FavoriteServiceProviderBody): ApiResponse<Any?> =
        bookingsApiService.addFavoriteServiceProvider(data)

    override suspend fun removeFavoriteProvider(data: FavoriteServiceProviderBody): ApiResponse<Any?> =
        bookingsApiService.removeFavoriteServiceProvider(data)
}
