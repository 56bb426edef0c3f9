// Stand-in for the MoEngage in-app module's per-instance parts (the MoEngage SDK is not served here): a plain
// in-app service with no campaign server, so its cache holds only the campaigns put into it.
package app.inapp2

import android.content.Context
import app.inapp3.CampaignPayload
import app.model.SdkInstance

object InAppRegistry {
    private val controllers = HashMap<String, InAppController>()
    private val caches = HashMap<String, InAppCache>()

    @Synchronized
    fun getController(sdkInstance: SdkInstance) =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppController(sdkInstance) }

    @Synchronized
    fun getCache(sdkInstance: SdkInstance) = caches.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCache() }

    fun getRepository(context: Context, sdkInstance: SdkInstance) = InAppRepository(sdkInstance)
}

/** Ready at once: there are no campaigns to fetch first. */
class InAppController(val sdkInstance: SdkInstance) {
    val tag = "InApp_6.4.1_InAppController"
    @Volatile var isReady = true
    @Volatile var hasPendingShowRequest = false
}

class InAppCache {
    @Volatile var showState: InAppShowState? = null
    val campaigns: MutableList<CampaignPayload> = java.util.concurrent.CopyOnWriteArrayList()
}

class InAppRepository(val sdkInstance: SdkInstance) {
    fun canShowInApp() = sdkInstance.accountMeta.isEnabled
}
