package network.service

import com.synolin.consumer.domain.model.bookings.CancelBookingData
import com.synolin.consumer.domain.model.bookings.CancellationReasonBody
import com.synolin.consumer.domain.model.bookings.FavoriteServiceProviderBody
import com.synolin.consumer.domain.model.bookings.RateVisitAndSpBody

/**
 * Service for managing booking actions and lifecycle operations
 */
interface BookingActionService {
    /**
     * Submit cancellation reason for a booking
     */
    suspend fun submitCancellationReason(body: CancellationReasonBody): Result<Any>

    /**
     * Get list of cancellation reasons
     */
    suspend fun getCancellationReasons(): Result<Any?>

    /**
     * Get detailed information about a specific booking
     */
    suspend fun getBookingDetails(bookingId: Int): Result<Any?>

    /**
     * Add a service provider to favorites
     */
    suspend fun addFavoriteProvider(request: FavoriteServiceProviderBody): Result<FavoriteServiceProviderBody>

    /**
     * Get receipt for a visit
     */
    suspend fun getVisitReceipt(visitId: Int): Result<Any?>

    /**
     * Rate a completed visit and service provider
     */
    suspend fun rateVisit(visitId: String, rating: RateVisitAndSpBody): Result<Any>

    /**
     * Get booking summary
     */
    suspend fun getBookingSummary(bookingId: Int): Result<Any?>

    /**
     * Results here are untyped apart from the favorite-provider calls, which return the request
     * body type, so callers cast the success value.
     */
    suspend fun getBookings(): Result<Any?>

    suspend fun getActiveBookings(): Result<Any?>

    suspend fun getBookingPage(
        page: Int,
        size: Int,
        isLoadMore: Boolean
    ): Result<Any?>

    /**
     * Id types differ across this contract: booking details, summary and receipt take Int, while
     * visit status, rating and cancellation take String.
     */
    suspend fun getVisitStatus(visitId: String): Result<Any?>

    /**
     * Cancel a single booking
     */
    suspend fun cancelBooking(id: String, cancelBookingData: CancelBookingData): Result<Any>

    /**
     * Cancel a recurring booking
     */
    suspend fun cancelRecurringBooking(id: String, cancelBookingData: CancelBookingData): Result<Any>

    /**
     * Remove a service provider from favorites
     */
    suspend fun removeFavoriteProvider(request: FavoriteServiceProviderBody): Result<FavoriteServiceProviderBody>

    /**
     * Get favorite service providers
     */
    suspend fun getFavoriteProviders(): Result<Any?>
}
