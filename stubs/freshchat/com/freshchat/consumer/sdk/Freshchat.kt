// Stand-in for the Freshchat support-chat SDK (not served here). It keeps its settings per
// application; there is no chat server, so nothing is sent.
package com.freshchat.consumer.sdk

import android.content.Context

class Freshchat private constructor() {
    var config: FreshchatConfig? = null
        private set
    var notificationConfig: FreshchatNotificationConfig? = null
        private set

    fun init(config: FreshchatConfig) {
        this.config = config
    }

    fun setNotificationConfig(config: FreshchatNotificationConfig) {
        notificationConfig = config
    }

    companion object {
        private val instance = Freshchat()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
