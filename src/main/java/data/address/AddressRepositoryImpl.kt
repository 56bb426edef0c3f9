/*
 * Implements AddressService by passing each call straight to AddressApi, with nothing added. Only
 * the names change: checkAddressBookings goes to the cancelled-visits endpoint, editAddress to
 * updateAddress, and createAddress to saveAddress.
 */
package data.address

import app.booking.api.AddressService
import com.synolin.consumer.domain.model.address.AddressBody

class AddressRepositoryImpl(private val api: AddressApi) : AddressService {
    override suspend fun getAddresses() = api.getAddresses()
    override suspend fun deleteAddress(addressId: Int) = api.deleteAddress(addressId)

    override suspend fun checkAddressBookings(addressId: Int) =
        api.getCancelledVisitsAfterDeletion(addressId)

    override suspend fun editAddress(addressId: Int, body: AddressBody) =
        api.updateAddress(addressId, body)

    override suspend fun createAddress(body: AddressBody) = api.saveAddress(body)
}
