/*
 * Reads the app ID from the AppGallery Connect config and asks HmsInstanceId for a push token on
 * the IO dispatcher, then hands the token to UpdateHmsTokenJob.
 */
package app.core

import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RetrieveHmsTokenJob(private val pushManager: PushManager) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
                val appId = AGConnectServicesConfig.fromContext(pushManager.context).getString("client/app_id", null)
                val pushToken = HmsInstanceId.getInstance(pushManager.context).getToken(appId, "HCM")

                // The upload is launched in PushManager's scope rather than awaited, so run()
                // returns without waiting for it, and its errors are handled in
                // updateHmsCustomerPushDeviceToken.
                pushManager.launch { UpdateHmsTokenJob(pushManager, pushToken).run() }
            } catch (e: Throwable) {
                val explicitTag = ThreadLocal<String>()
                val tag = explicitTag.get()
                if (tag != null) {
                    explicitTag.remove()
                }
                if (tag != null) {
                    Timber.tag(tag)
                    Timber.e(Throwable(e), "Failed to fetch HMS push device token")
                }
            }
        }
    }
}
