package data.address

import app.booking.api.AddressService
import com.synolin.consumer.domain.model.address.AddressBody

class AddressRepositoryImpl(private val api: AddressApi) : AddressService {
    override suspend fun fetchAddresses() = api.getAddresses()
    /**
     * This override calls deleteAddress, so it removes the address rather than reading it.
     */
    override suspend fun fetchAddressById(addressId: Int) = api.deleteAddress(addressId)

    /**
     * Returns the visits cancelled by deleting addressId. Nothing is updated here.
     */
    override suspend fun updateAddress(addressId: Int) =
        api.getCancelledVisitsAfterDeletion(addressId)

    override suspend fun saveAddress(addressId: Int, body: AddressBody) =
        api.updateAddress(addressId, body)

    override suspend fun createAddress(body: AddressBody) = api.saveAddress(body)
}
