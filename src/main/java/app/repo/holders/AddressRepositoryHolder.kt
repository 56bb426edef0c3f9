package app.repo.holders

import app.booking.api.AddressService

/**
 * Holds one AddressService, exposed read-only as addressRepository.
 */
class AddressRepositoryHolder(
    val addressRepository: AddressService
)
