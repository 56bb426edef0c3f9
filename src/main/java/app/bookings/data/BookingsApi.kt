/*
 * Declares the booking endpoints as Retrofit suspend functions, each returning an ApiResponse
 * around its typed payload. Reads use GET with path or query values, and actions use POST with a
 * serialized request body. Two paths each serve two endpoints: GET on jobs/cancel or visits/cancel
 * fetches a fee, while POST on the same path performs the cancellation. The HTTP method alone
 * picks the server action.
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingsApi {

    /**
     * The flexi=true query is fixed in the path string, so every call sends it and callers cannot
     * change it.
     */
    @GET("customer/contracts?flexi=true")
    suspend fun getFlexiContracts(): ApiResponse<List<FutureBookingData>>

    /**
     * The period string becomes a URL path segment; Retrofit encodes it by default.
     */
    @GET("visits/mybooking/{period}")
    suspend fun getMyBookings(@Path("period") period: String): ApiResponse<List<FutureBookingData>>

    /**
     * Offset paging: the server skips skip records and returns up to limit, so skip=20 and
     * limit=10 asks for the third page of ten.
     */
    @GET("visits/history")
    suspend fun getVisitHistory(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("includeCancelled") includeCancelled: Boolean
    ): ApiResponse<List<HistoryBookingData>>

    @GET("visits/rate")
    suspend fun getVisitsToRate(): ApiResponse<List<RatingData>>

    /**
     * The Any? payload means no response body is read into a model; callers get only the
     * ApiResponse wrapper.
     */
    @POST("rating/rateVisitAndSp/{visitId}")
    suspend fun rateVisitAndSp(
        @Path("visitId") visitId: String,
        @Body data: RateVisitAndSpBody
    ): ApiResponse<Any?>

    @GET("visits/unpaid")
    suspend fun getUnpaidVisits(): ApiResponse<List<HistoryBookingData>>

    /**
     * Same path as getCancellationFee; POST cancels the visit, GET only reads the fee.
     */
    @POST("visits/cancel/{visitId}")
    suspend fun cancelVisit(
        @Path("visitId") visitId: String,
        @Body data: CancelBookingData
    ): ApiResponse<Any?>

    @GET("cancellationReason/get_reasons")
    suspend fun getCancellationReasons(): ApiResponse<List<String?>?>

    @POST("cancellationReason/submit_reasons")
    suspend fun submitCancellationReasons(@Body data: CancellationReasonBody): ApiResponse<Any?>

    /**
     * Same path as getJobCancellationFee; POST cancels the job, GET only reads the fee.
     */
    @POST("jobs/cancel/{jobId}")
    suspend fun cancelJob(
        @Path("jobId") jobId: String,
        @Body data: CancelBookingData
    ): ApiResponse<Any?>

    @GET("jobs/cancel/{jobId}")
    suspend fun getJobCancellationFee(@Path("jobId") jobId: Int): ApiResponse<CancellationFeeData>

    @GET("visits/visitDetails/{visitId}")
    suspend fun getVisitDetails(@Path("visitId") visitId: Int): ApiResponse<BookingDetailsData>

    @GET("visits/cancel/{visitId}")
    suspend fun getCancellationFee(@Path("visitId") visitId: Int): ApiResponse<CancellationFeeData>

    @POST("favoriteServiceProvider/add")
    suspend fun addFavoriteServiceProvider(@Body data: FavoriteServiceProviderBody): ApiResponse<Any?>

    @POST("favoriteServiceProvider/remove")
    suspend fun removeFavoriteServiceProvider(@Body data: FavoriteServiceProviderBody): ApiResponse<Any?>
}
