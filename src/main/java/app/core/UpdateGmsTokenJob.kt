/*
 * Wraps a Firebase token in a request body and runs the GMS update on the IO dispatcher; errors
 * other than cancellation are caught inside that update.
 */
package app.core

import com.synolin.consumer.domain.model.customer.UpdateCustomerPushDeviceTokenBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGmsTokenJob(
    private val pushManager: PushManager,
    private val token: String
){
    suspend fun run() = withContext(Dispatchers.IO) {
        pushManager.updateGmsCustomerPushDeviceToken(UpdateCustomerPushDeviceTokenBody(token))
    }
}
