/*
 * Declares the suspend contract for saved addresses: listing, creating, editing and deleting them,
 * plus a check keyed by the same Int id that edit and delete take.
 */
package app.booking.api

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.address.AddressBody
import com.synolin.consumer.domain.model.address.AddressBookingsToBeCancelledData
import com.synolin.consumer.domain.model.address.AddressData

/**
 * Address operations; every call suspends and returns the server's response.
 */
interface AddressService {
    suspend fun getAddresses(): ApiResponse<List<AddressData>>
    /**
     * Typed Any, so a delete gives the caller no address data back.
     */
    suspend fun deleteAddress(id: Int): ApiResponse<Any>
    suspend fun createAddress(addressBody: AddressBody): ApiResponse<AddressData>
    suspend fun editAddress(id: Int, addressBody: AddressBody): ApiResponse<AddressData>
    suspend fun checkAddressBookings(id: Int): ApiResponse<AddressBookingsToBeCancelledData>
}
