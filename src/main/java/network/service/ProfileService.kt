package network.service

import com.synolin.consumer.domain.model.customer.UpdateCustomerPushDeviceTokenBody
import com.synolin.consumer.domain.model.profile.EditProfileBody

/**
 * Service for managing user profile and settings
 */
interface ProfileService {
    /**
     * Get the customer profile.
     */
    suspend fun getCustomerProfile(): Result<Any?>

    /**
     * @return user profile info
     */
    suspend fun getCustomerInfo(): Result<Any?>

    /**
     * Updates user profile information
     */
    suspend fun editProfile(editProfileBody: EditProfileBody): Result<Any?>

    /**
     * Update push device token
     */
    suspend fun updatePushToken(body: UpdateCustomerPushDeviceTokenBody): Result<Any?>

    /**
     * Register push device token
     */
    suspend fun registerPushToken(body: UpdateCustomerPushDeviceTokenBody): Result<Any?>

    /**
     * Delete user account
     */
    suspend fun deleteAccount(): Result<Any?>
}
