/*
 * Fulfils ProfileService over CustomerApi; the service names differ from the endpoint names, so
 * the pairings below are the only record of which call reaches which path, and nothing here
 * catches exceptions, retries or caches.
 */
package customerapi

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.domain.model.customer.UpdateCustomerPushDeviceTokenBody
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import com.synolin.consumer.domain.model.profile.EditProfileBody
import network.service.ProfileService

/**
 * Each override forwards to one CustomerApi call with no mapping.
 */
class CustomerRepositoryImpl(private val customerApiService: CustomerApi) : ProfileService {

    /**
     * Returns the support tickets from ralrolor/tickets.
     */
    override suspend fun getCustomerProfile(): ApiResponse<List<List<SupportTicketData>>> {
        return customerApiService.getSupportTickets()
    }

    /**
     * Reads customer/self; the customer data in the response may be null.
     */
    override suspend fun getCustomerInfo(): ApiResponse<CustomerData?> {
        return customerApiService.getCustomer()
    }

    override suspend fun editProfile(editProfileBody: EditProfileBody): ApiResponse<CustomerData?> {
        return customerApiService.updateProfile(editProfileBody)
    }

    /**
     * Sends the token body to customer/deviceToken.
     */
    override suspend fun updatePushToken(body: UpdateCustomerPushDeviceTokenBody): ApiResponse<Any> {
        return customerApiService.updateDeviceToken(body)
    }

    /**
     * Posts the same body type to the other device-token endpoint, not to customer/deviceToken.
     */
    override suspend fun registerPushToken(body: UpdateCustomerPushDeviceTokenBody): ApiResponse<Any> {
        return customerApiService.updateHuaweiDeviceToken(body)
    }

    /**
     * Sends customer/delete with no body or parameters.
     */
    override suspend fun deleteAccount(): ApiResponse<Any> {
        return customerApiService.deleteCustomer()
    }
}
