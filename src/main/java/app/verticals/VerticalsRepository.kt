/*
 * Implements VerticalPackageService by forwarding each call straight to VerticalsApi, with no
 * mapping, caching or error handling.
 */
package app.verticals

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestBody
import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestData
import network.service.VerticalPackageService

class VerticalsRepository(private val verticalsApiService: VerticalsApi) : VerticalPackageService {

    override suspend fun createVerticalPackage(body: CreateVerticalPackageRequestBody): ApiResponse<CreateVerticalPackageRequestData> {
        // Any exception from the Retrofit call reaches the caller unchanged.
        return verticalsApiService.createServiceRequest(body)
    }
}
