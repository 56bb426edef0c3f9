/*
 * Retrofit interface for the verticals service; its suspend call sends the request body and
 * returns the parsed response wrapper.
 */
package app.verticals

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestBody
import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestData
import retrofit2.http.Body
import retrofit2.http.POST

interface VerticalsApi {

    /**
     * The path is relative to the Retrofit base URL, and the trailing slash is kept.
     */
    @POST("verticals/serviceRequests/")
    suspend fun createServiceRequest(@Body requestBody: CreateVerticalPackageRequestBody):
            ApiResponse<CreateVerticalPackageRequestData>
}
