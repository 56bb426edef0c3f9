package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UnregisterDeviceJob(private val pushManager: PushManager) {
    /**
     * Unregistering only clears the stored push token, with no server call. Errors are
     * caught, so run() never throws.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        try {
            pushManager.pushUseCase.appSettings.clearDevicePushToken()
        }catch (e: Throwable) {
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            if (tag != null) {
                Timber.tag(tag)
                Timber.e(Throwable(e), "Failed to unregister the device")
            }
        }
    }
}
