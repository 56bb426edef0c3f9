package usecase

import network.service.AccountService

/**
 * Holds the AccountService for injection; adds no behaviour of its own.
 */
class RegionUseCases(
    val regionRepository: AccountService
)
