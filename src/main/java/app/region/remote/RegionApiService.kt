package app.region.remote

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.region.DurationLimitsData
import com.synolin.consumer.domain.model.region.RegionData
import com.synolin.consumer.domain.model.region.WorkItemData

import retrofit2.http.GET as f
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface RegionApiService {

    /**
     * The Kotlin parameter lng maps to the key "lon", not "lng".
     */
    @f("regions")
    suspend fun getRegions(
        @t_2("lat") lat: String,
        @t_2("lon") lng: String
    ): ApiResponse<List<RegionData>>

    /**
     * The key "region_id" matches the placeholder in the path string.
     */
    @f("regions/workitems/{region_id}")
    suspend fun getWorkItems(
        @s_2("region_id") regionId: String
    ): ApiResponse<List<WorkItemData>>

    /**
     * Same lat/lon pair as getRegions, but returns one DurationLimitsData.
     */
    @f("regions/duration")
    suspend fun getDurationLimits(
        @t_2("lat") lat: String,
        @t_2("lon") lng: String
    ): ApiResponse<DurationLimitsData>

}
