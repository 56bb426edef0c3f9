// Stand-in for the MoEngage SDK's start-up (the MoEngage SDK is not served here). initialise()
// keeps the built settings and registers the default SDK instance; its cards sync with baseUrl.
package com.moengage.core

import android.app.Application
import app.model.SdkInstance
import app.sdk.SdkInstanceManager
import app.config.model.LogConfig
import app.config.model.NotificationConfig
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.PushKitConfig

class MoEngage private constructor(val builder: Builder) {

    class Builder(val application: Application, val appId: String) {
        var logConfig: LogConfig? = null
        var notificationConfig: NotificationConfig? = null
        var fcmConfig: FcmConfig? = null
        var pushKitConfig: PushKitConfig? = null

        fun configureLogs(config: LogConfig) = apply { logConfig = config }
        fun configureNotificationMetaData(config: NotificationConfig) = apply { notificationConfig = config }
        fun configureFcm(config: FcmConfig) = apply { fcmConfig = config }
        fun configurePushKit(config: PushKitConfig) = apply { pushKitConfig = config }
        fun build() = MoEngage(this)
    }

    companion object {
        var instance: MoEngage? = null
            private set

        /** The MoEngage server the instance's requests go to. */
        var baseUrl = "https://sdk-01.moengage.com/"

        fun initialise(moEngage: MoEngage) {
            instance = moEngage
            SdkInstanceManager.addInstanceIfPossible(SdkInstance(SdkInstance.Meta(moEngage.builder.appId, isDefault = true)))
        }
    }
}
