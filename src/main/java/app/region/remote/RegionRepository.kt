package app.region.remote

import network.service.AccountService

/**
 * confirmEmail returns regions, sendVerificationEmail work items, updateAccount duration limits,
 * each straight from RegionApiService.
 */
class RegionRepository(
    private val regionApiService: RegionApiService
) : AccountService {

    override suspend fun confirmEmail(latitude: String, longitude: String) =
        regionApiService.getRegions(latitude, longitude)

    override suspend fun sendVerificationEmail(regionId: String) =
        regionApiService.getWorkItems(regionId)

    override suspend fun updateAccount(latitude: String, longitude: String) =
        regionApiService.getDurationLimits(latitude, longitude)
}
