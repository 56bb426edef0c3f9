/*
 * Satisfies LocationService.getPackages by handing the region id to PackageApiService and
 * returning its response as is.
 */
package packages

import network.service.LocationService

class PackageRepository(private val api: PackageApiService) : LocationService {

    override suspend fun getPackages(regionId: String) =
        api.getAllPackages(regionId)


}
