/*
 * Retrofit interface for the address endpoints. It lists, creates, updates and deletes addresses,
 * and it fetches the visits that deleting an address would cancel. Every call suspends and returns
 * its payload wrapped in ApiResponse.
 */
package data.address

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.address.AddressBody
import com.synolin.consumer.domain.model.address.AddressBookingsToBeCancelledData
import com.synolin.consumer.domain.model.address.AddressData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AddressApi {

    @GET("address")
    suspend fun getAddresses(): ApiResponse<List<AddressData>>

    /**
     * Deletion is sent as a PUT to a separate delete path, not as an HTTP DELETE. The response
     * body is left untyped.
     */
    @PUT("address/delete/{addressId}")
    suspend fun deleteAddress(
      @Path("addressId") addressId: Int
    ): ApiResponse<Any>

    /**
     * Read-only lookup, keyed by the same id as deleteAddress, that reports which bookings are
     * tied to the address.
     */
    @GET("address/cancelled_visits_after_address_deletion/{addressId}")
    suspend fun getCancelledVisitsAfterDeletion(
      @Path("addressId") addressId: Int
    ): ApiResponse<AddressBookingsToBeCancelledData>

    @PUT("address/{addressId}")
    suspend fun updateAddress(
      @Path("addressId") addressId: Int,
      @Body addressBody: AddressBody
    ): ApiResponse<AddressData>

    @POST("address")
    suspend fun saveAddress(
      @Body addressBody: AddressBody
    ): ApiResponse<AddressData>
}
