package app.booking.api

import com.synolin.consumer.domain.model.address.AddressBody

/**
 * Address operations; every call suspends and returns an untyped result that callers must cast.
 */
interface AddressService {
    suspend fun fetchAddresses(): Any
    suspend fun fetchAddressById(id: Int): Any
    suspend fun createAddress(addressBody: AddressBody): Any
    suspend fun saveAddress(id: Int, addressBody: AddressBody): Any
    suspend fun updateAddress(id: Int): Any
}
