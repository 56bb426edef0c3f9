package usecase

import network.service.ProfileService

/**
 * Keeps ProfileService private, reachable only through fetchCustomer.
 */
class CustomerUseCases(
    private val customerRepository: ProfileService
) {
    suspend fun fetchCustomer() = customerRepository.deleteAccount()
}
