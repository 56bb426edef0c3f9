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

    /** The customer the chat is held for, by the app's own id. */
    var externalId: String? = null
        private set

    fun identifyUser(externalId: String, restoreId: String?) {
        this.externalId = externalId
    }

    /** Unread chat messages: none, as no chat server answers. */
    fun getUnreadCountAsync(callback: (status: String, unreadCount: Int) -> Unit) = callback("SUCCESS", 0)

    companion object {
        private val instance = Freshchat()

        /** How many times the conversations screen was asked for; it has no screen here. */
        @JvmStatic
        var conversationsShown = 0
            private set

        @JvmStatic
        fun showConversations(context: Context) {
            conversationsShown++
        }

        @JvmStatic
        fun getInstance(context: Context) = instance

        @JvmStatic
        fun resetUser(context: Context) {
            instance.externalId = null
        }
    }
}
