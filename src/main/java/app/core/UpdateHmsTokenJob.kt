/*
 * Wraps an HMS token in a request body and runs the HMS update on the IO dispatcher, which stores
 * the token and then registers it.
 */
package app.core

import com.synolin.consumer.domain.model.customer.UpdateCustomerPushDeviceTokenBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateHmsTokenJob(
    val pushManager: PushManager,
    val token: String) {
    suspend fun run() = withContext(Dispatchers.IO) {
        pushManager.updateHmsCustomerPushDeviceToken(UpdateCustomerPushDeviceTokenBody(token))
    }
}
