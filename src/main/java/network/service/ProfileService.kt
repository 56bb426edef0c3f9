package network.service

import com.synolin.consumer.domain.model.customer.UpdateCustomerPushDeviceTokenBody
import com.synolin.consumer.domain.model.profile.EditProfileBody
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData

/**
 * Service for managing user profile and settings
 */
interface ProfileService {
    /**
     * Get the customer profile.
     */
    suspend fun getCustomerProfile(): ApiResponse<List<List<SupportTicketData>>>

    /**
     * @return user profile info
     */
    suspend fun getCustomerInfo(): ApiResponse<CustomerData?>

    /**
     * Updates user profile information
     */
    suspend fun editProfile(editProfileBody: EditProfileBody): ApiResponse<CustomerData?>

    /**
     * Update push device token
     */
    suspend fun updatePushToken(body: UpdateCustomerPushDeviceTokenBody): ApiResponse<Any>

    /**
     * Register push device token
     */
    suspend fun registerPushToken(body: UpdateCustomerPushDeviceTokenBody): ApiResponse<Any>

    /**
     * Delete user account
     */
    suspend fun deleteAccount(): ApiResponse<Any>
}
