package network.service

import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestBody
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestData

/**
 * A single-call contract: a service request for a vertical package.
 */
interface VerticalPackageService {
    suspend fun createVerticalPackage(body: CreateVerticalPackageRequestBody): ApiResponse<CreateVerticalPackageRequestData>
}
