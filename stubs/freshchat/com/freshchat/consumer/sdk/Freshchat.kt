// Stand-in for the Freshchat support-chat SDK (not served here). It keeps its settings per
// application; there is no chat server, so nothing is sent.
package com.freshchat.consumer.sdk

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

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

    /** The device's push token, kept for the chat server. */
    var pushRegistrationToken: String? = null
        private set

    fun setPushRegistrationToken(token: String) {
        pushRegistrationToken = token
    }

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

        /** A push sent by Freshchat carries source freshchat_user in its data. */
        @JvmStatic
        fun isFreshchatNotification(message: RemoteMessage) = message.data["source"] == "freshchat_user"

        /** Shows a chat push; there is no chat screen here, so nothing is shown. */
        @JvmStatic
        fun handleFcmMessage(context: Context, message: RemoteMessage) {}

        @JvmStatic
        fun resetUser(context: Context) {
            instance.externalId = null
        }
    }
}
