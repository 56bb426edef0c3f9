package usecase

import network.service.ProfileService

/**
 * Holds the ProfileService; callers also reach it as [repository].
 */
class CustomerUseCases(
    val customerRepository: ProfileService
) {
    val repository: ProfileService get() = customerRepository

    suspend fun fetchCustomer() = customerRepository.getCustomerInfo()
}
