/*
 * Caches one BradeZaController and one TokenRegistrationHandler per SDK instance id, so every
 * caller with the same id gets the same objects. Both getters first look in their map. On a miss,
 * they check again and create the object inside a lock on this object's class, which both maps
 * share. Entries are never removed here.
 */
package bradeza.huawei

import android.content.Context

import core.sdk.SdkInstance

import bradeza.hms.HmsHelper
import bradeza.hms.TokenRegistrationHandler

internal object BradeZaInstanceProvider {

    private val controllers: LinkedHashMap<String, BradeZaController> = LinkedHashMap()
    private val tokenHandlers: LinkedHashMap<String, TokenRegistrationHandler> = LinkedHashMap()

    fun getController(sdkInstance: SdkInstance): BradeZaController {
        var instance: BradeZaController? = controllers[sdkInstance.instanceMeta.instanceId]
        if (instance == null) {
            synchronized(BradeZaInstanceProvider::class.java) {
                instance = controllers[sdkInstance.instanceMeta.instanceId]
                if (instance == null) {
                    instance = BradeZaController(sdkInstance)
                }
                controllers[sdkInstance.instanceMeta.instanceId] = instance!!
            }
        }
        return instance!!
    }

    fun getTokenRegistrationHandler(
        context: Context,
        sdkInstance: SdkInstance
    ): TokenRegistrationHandler {
        var tokenRegistrationHandler: TokenRegistrationHandler? =
            tokenHandlers[sdkInstance.instanceMeta.instanceId]
        if (tokenRegistrationHandler == null) {
            synchronized(BradeZaInstanceProvider::class.java) {
                tokenRegistrationHandler = tokenHandlers[sdkInstance.instanceMeta.instanceId]
                if (tokenRegistrationHandler == null) {
                    // The handler is built with the context from the first call for this id;
                    // contexts passed on later calls for the same id are not used.
                    tokenRegistrationHandler =
                        TokenRegistrationHandler(HmsHelper(context, sdkInstance))
                }
                tokenHandlers[sdkInstance.instanceMeta.instanceId] = tokenRegistrationHandler!!
            }
        }
        return tokenRegistrationHandler!!
    }
}
