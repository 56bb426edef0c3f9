// Stand-in for the Freshchat SDK's notification settings (the Freshchat SDK is not served here).
package com.freshchat.consumer.sdk

class FreshchatNotificationConfig {
    var isNotificationSoundEnabled = true
        private set
    var smallIcon = 0
        private set
    var largeIcon = 0
        private set
    var priority = 0
        private set

    fun setNotificationSoundEnabled(enabled: Boolean) = apply { isNotificationSoundEnabled = enabled }
    fun setSmallIcon(icon: Int) = apply { smallIcon = icon }
    fun setLargeIcon(icon: Int) = apply { largeIcon = icon }
    fun setPriority(value: Int) = apply { priority = value }
}
