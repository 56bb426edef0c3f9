package network.service

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.region.FullPackageData

/**
 * Service for the packages of a region
 */
interface LocationService {
    /**
     * Gets the packages offered in a region
     */
    suspend fun getPackages(regionId: String): ApiResponse<List<FullPackageData>>
}
