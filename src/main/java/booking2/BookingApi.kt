/*
 * Declares the booking HTTP endpoints as a Retrofit interface, with one suspend method per
 * request, each returning its payload inside ApiResponse. @Body arguments are serialized as the
 * request body, @Path values fill the braces in the relative URL, and @Query values are appended
 * to the query string. Relative paths resolve against whatever base URL the Retrofit instance was
 * built with.
 */
package booking2

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitBody
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.RescheduleVisitBody
import com.synolin.consumer.domain.model.booking.ServiceProviderAvailabilityData
import com.synolin.consumer.domain.model.booking.ServiceProviderBody
import com.synolin.consumer.domain.model.booking.ServiceProviderData
import com.synolin.consumer.domain.model.booking.TotalBody
import com.synolin.consumer.domain.model.booking.TotalData
import com.synolin.consumer.domain.model.payment.PaymentTokenData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingApi {

    @POST("visits")
    suspend fun createVisit(@Body createVisitBody: CreateVisitBody): ApiResponse<CreateVisitData>

    /**
     * This uses the same endpoint and verb as createVisit, and only the body type differs, so the
     * server has to tell the two requests apart by their content.
     */
    @POST("visits")
    suspend fun createPackageVisit(@Body createPackageVisitBody: CreatePackageVisitBody): ApiResponse<CreateVisitData>

    @PUT("jobs/add_flexi_visit/{job_id}")
    suspend fun addFlexiVisit(
        @Path("job_id") jobId: String,
        @Body createFlexiVisitBody: CreateFlexiVisitBody
    ): ApiResponse<CreateFlexiVisitData>

    @POST("customer/recent_sps/query")
    suspend fun getRecentServiceProviders(@Body body: ServiceProviderBody): ApiResponse<List<ServiceProviderData>>

    @GET("availability/times")
    suspend fun getAvailability(
        @Query("addressId") addressId: Int?,
        @Query("workItems[]") workItemsIdsList: List<Long>?,
        @Query("minDuration") minDuration: Double?,
        @Query("maxDuration") maxDuration: Double?,
        @Query("date") date: String?,
        @Query("daysCount") daysCount: Int?,
        @Query("numberOfServiceProviders") numberOfServiceProviders: Int?,
        @Query("serviceProviders[]") serviceProvidersIds: List<Long>?,
        @Query("packageId") packageId: Int?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): ApiResponse<ServiceProviderAvailabilityData>

    @POST("address/total")
    suspend fun getTotal(@Body totalBody: TotalBody): ApiResponse<TotalData>

    @PUT("visits/reschedule/{visit_id}")
    suspend fun rescheduleVisit(
        @Path("visit_id") visitId: String,
        @Body rescheduleVisitBody: RescheduleVisitBody
    ): ApiResponse<PaymentTokenData>

}
