package network.service

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.region.DurationLimitsData
import com.synolin.consumer.domain.model.region.RegionData
import com.synolin.consumer.domain.model.region.WorkItemData

/**
 * Service for the regions served, their work items and booking duration limits
 */
interface AccountService {
    /**
     * Duration limits at a location
     */
    suspend fun getDurationLimits(latitude: String, longitude: String): ApiResponse<DurationLimitsData>

    /**
     * Work items of a region
     */
    suspend fun getWorkItems(regionId: String): ApiResponse<List<WorkItemData>>

    /**
     * Regions that contain a location
     */
    suspend fun getRegions(latitude: String, longitude: String): ApiResponse<List<RegionData>>
}
