package usecase

import network.service.AccountService

/**
 * Holds the region service (AccountService); callers also reach it as [repository].
 */
class RegionUseCases(
    val regionRepository: AccountService
) {
    val repository: AccountService get() = regionRepository

    suspend fun getWorkItems(regionId: String) = regionRepository.getWorkItems(regionId)
}
