package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnregisterDeviceJob(private val pushManager: PushManager) {
    /**
     * Unregistering only clears the locally cached settings, with no server call. Errors are
     * caught, so run() never throws.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        try {
            pushManager.pushUseCase.appSettings.clearCache()
        }catch (e: Throwable) {
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            if (tag != null) {
                ou.a_2.a.g(tag)
                ou.a_2.a.b(Throwable(e), "Failed to unregister the device")
            }
        }
    }
}
