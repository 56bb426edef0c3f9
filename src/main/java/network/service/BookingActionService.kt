package network.service

import com.synolin.consumer.domain.model.bookings.CancelBookingData
import com.synolin.consumer.domain.model.bookings.CancellationReasonBody
import com.synolin.consumer.domain.model.bookings.FavoriteServiceProviderBody
import com.synolin.consumer.domain.model.bookings.RateVisitAndSpBody
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.bookings.CancellationFeeData
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.bookings.RatingData
import com.synolin.consumer.domain.model.bookings.details.BookingDetailsData

/**
 * Service for managing booking actions and lifecycle operations
 */
interface BookingActionService {
    /**
     * Submit cancellation reason for a booking
     */
    suspend fun submitCancellationReason(body: CancellationReasonBody): ApiResponse<Any?>

    /**
     * Get list of cancellation reasons
     */
    suspend fun getCancellationReasons(): ApiResponse<List<String?>?>

    /**
     * Get detailed information about a specific booking
     */
    suspend fun getBookingDetails(bookingId: Int): ApiResponse<BookingDetailsData>

    /**
     * Add a service provider to favorites
     */
    suspend fun addFavoriteProvider(request: FavoriteServiceProviderBody): ApiResponse<Any?>

    /**
     * Get receipt for a visit
     */
    suspend fun getVisitReceipt(visitId: Int): ApiResponse<CancellationFeeData>

    /**
     * Rate a completed visit and service provider
     */
    suspend fun rateVisit(visitId: String, rating: RateVisitAndSpBody): ApiResponse<Any?>

    /**
     * Get the fee for cancelling a job
     */
    suspend fun getJobCancellationFee(jobId: Int): ApiResponse<CancellationFeeData>

    /**
     * Visits waiting for a rating
     */
    suspend fun getVisitsToRate(): ApiResponse<List<RatingData>>

    suspend fun getActiveBookings(): ApiResponse<List<FutureBookingData>>

    suspend fun getBookingPage(
        page: Int,
        size: Int,
        isLoadMore: Boolean
    ): ApiResponse<List<HistoryBookingData>>

    /**
     * Id types differ across this contract: booking details, summary and receipt take Int, while
     * visit status, rating and cancellation take String.
     */
    suspend fun getVisitStatus(visitId: String): ApiResponse<List<FutureBookingData>>

    /**
     * Cancel a single booking
     */
    suspend fun cancelBooking(id: String, cancelBookingData: CancelBookingData): ApiResponse<Any?>

    /**
     * Cancel a recurring booking
     */
    suspend fun cancelRecurringBooking(id: String, cancelBookingData: CancelBookingData): ApiResponse<Any?>

    /**
     * Remove a service provider from favorites
     */
    suspend fun removeFavoriteProvider(request: FavoriteServiceProviderBody): ApiResponse<Any?>

    /**
     * Get favorite service providers
     */
    suspend fun getFavoriteProviders(): ApiResponse<List<HistoryBookingData>>
}
