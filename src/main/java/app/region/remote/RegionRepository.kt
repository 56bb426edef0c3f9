/*
 * Implements AccountService by passing each call unchanged to RegionApiService; since nothing is
 * caught here, its ApiResponse and any exception reach the caller directly.
 */
package app.region.remote

import network.service.AccountService

/**
 * Regions, work items and duration limits, each straight from RegionApiService.
 */
class RegionRepository(
    private val regionApiService: RegionApiService
) : AccountService {

    /**
     * Latitude maps to lat and longitude to lon.
     */
    override suspend fun getRegions(latitude: String, longitude: String) =
        regionApiService.getRegions(latitude, longitude)

    override suspend fun getWorkItems(regionId: String) =
        regionApiService.getWorkItems(regionId)

    override suspend fun getDurationLimits(latitude: String, longitude: String) =
        regionApiService.getDurationLimits(latitude, longitude)
}
