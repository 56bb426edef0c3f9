/*
 * Retrofit interface for the region endpoints: regions and duration limits are looked up by
 * coordinates, work items by region id, and every call returns an ApiResponse wrapper.
 */
package app.region.remote

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.region.DurationLimitsData
import com.synolin.consumer.domain.model.region.RegionData
import com.synolin.consumer.domain.model.region.WorkItemData

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RegionApiService {

    /**
     * Coordinates are sent as strings, and the lng parameter goes out under the query key lon.
     */
    @GET("regions")
    suspend fun getRegions(
        @Query("lat") lat: String,
        @Query("lon") lng: String
    ): ApiResponse<List<RegionData>>

    @GET("regions/workitems/{region_id}")
    suspend fun getWorkItems(
        @Path("region_id") regionId: String
    ): ApiResponse<List<WorkItemData>>

    @GET("regions/duration")
    suspend fun getDurationLimits(
        @Query("lat") lat: String,
        @Query("lon") lng: String
    ): ApiResponse<DurationLimitsData>

}
