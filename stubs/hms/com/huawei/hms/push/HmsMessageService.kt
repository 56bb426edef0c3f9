// Stand-in for HMS Push Kit's messaging service (HMS is not served here): Push Kit calls onNewToken
// with each new token; nothing here calls it but the app's tests.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class HmsMessageService : Service() {
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
