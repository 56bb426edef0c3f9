package app.repo.holders

import app.booking.api.AddressService

/**
 * Holds one AddressService, exposed read-only as addressRepository (and as repository).
 */
class AddressRepositoryHolder(
    val addressRepository: AddressService
) {
    val repository: AddressService get() = addressRepository

    suspend fun getUserAddresses() = addressRepository.getAddresses()
}
