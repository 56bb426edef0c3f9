/*
 * Retrofit definition of the endpoint that lists every package for one region.
 */
package packages

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.region.FullPackageData
import retrofit2.http.GET
import retrofit2.http.Path

interface PackageApiService {
    /**
     * regionId fills the path segment, and includeFlexi is always sent as true.
     */
    @GET("package/all_packages/{region_id}?includeFlexi=true")
    suspend fun getAllPackages(
        @Path("region_id")
        regionId: String
    ): ApiResponse<List<FullPackageData>>
}
