/*
 * Accepts a push token for one SDK instance and ignores it unless push is available, the token is
 * not blank and the device maker string is exactly "HUAWEI". Otherwise, under a lock, it compares
 * the token with the saved one. Only when they differ does it save the token, register for push
 * and then trigger a core token update.
 */
package bradeza.huawei

import android.content.Context
import android.os.Build

import core.push.performTokenUpdate
import core.sdk.SdkInstance

class BradeZaController(val sdkInstance: SdkInstance) {

    private val tag = "BradeZa_4.3.0_BradeZaController"
    /**
     * Monitor for the compare-and-save block: holding it makes concurrent calls see each other's
     * saved token, so one new token is saved and registered only once.
     */
    val lock = Any()

    fun processPushToken(context: Context, token: String) {

        if (!BradeZaInstanceProvider.getTokenRegistrationHandler(context, sdkInstance)
                .isPushAvailable()
        ) {
            return
        }

        if (token.isBlank()) {
            return
        }

        if (!"HUAWEI".equals(Build.MANUFACTURER)) {
            sdkInstance.logger.log(2) { "$tag processPushToken() : Not a Huawei device, rejecting." }
            return
        }

        synchronized(lock) {
            if (token.isBlank()) {
                return
            }

            sdkInstance.logger.log { "$tag processPushToken() : Token: $token" }

            val registrationHandler =
                BradeZaInstanceProvider.getTokenRegistrationHandler(context, sdkInstance)
            val savedPushToken = registrationHandler.getSavedToken()
            val isTokenUpdateRequired = token != savedPushToken
            sdkInstance.logger.log {
                "$tag processPushToken() : Token Update Required: $isTokenUpdateRequired \n Current Token: $token \n Saved Token: $savedPushToken"
            }
            if (isTokenUpdateRequired) {
                registrationHandler.saveToken(token)
                registrationHandler.registerForPush()
                performTokenUpdate(context, sdkInstance, 2)
            }
        }

    }

}
