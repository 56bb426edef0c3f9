/*
 * Keeps a process-wide registry of SDK instances keyed by app id, with additions and lookups
 * serialized on one private lock. addInstanceIfPossible logs the current count and default state.
 * It stores the instance while fewer than five are held, and remembers the most recently added
 * default one.
 */
package app.sdk

import app.logger.SdkLogger
import app.model.SdkInstance
import java.util.LinkedHashMap

object SdkInstanceManager {

    private val lock = Any()
    internal val instances: LinkedHashMap<String, SdkInstance> = LinkedHashMap()

    internal var defaultInstance: SdkInstance? = null

    /**
     * Reads the map under the lock that guards additions.
     */
    fun getInstance(appId: String): SdkInstance? {
        synchronized(lock) {
            return instances[appId]
        }
    }

    fun addInstanceIfPossible(
        sdkInstance: SdkInstance
    ): Boolean {
        synchronized(lock) {
            SdkLogger.log(message = InstanceCountLogger)
            SdkLogger.log(message = DefaultInitLogger)
            SdkLogger.log {
                "Core_SdkInstanceManager " +
                        "addInstanceIfPossible() Is incoming instance default? ${sdkInstance.meta.isDefault}"
            }
            // At most five instances are kept.
            if (instances.size < 5) {
                // An existing app id is overwritten, but once five are held even a known id is
                // refused.
                instances[sdkInstance.meta.appId] = sdkInstance
                if (sdkInstance.meta.isDefault) {
                    defaultInstance = sdkInstance
                }
                return true
            }
            SdkLogger.log(message = MaxLimitLogger)
        }

        return false
    }
}
