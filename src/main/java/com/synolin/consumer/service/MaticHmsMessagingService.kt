/*
 * Receives each new Huawei push token, lets the base class handle it, then runs an
 * UpdateHmsTokenJob for it in the push manager's coroutine scope.
 */
package com.synolin.consumer.service

import app.core.PushManager
import app.core.UpdateHmsTokenJob
import com.huawei.hms.push.HmsMessageService
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MaticHmsMessagingService : HmsMessageService() {
    private val pushManager: PushManager by inject()
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        pushManager.launch { UpdateHmsTokenJob(pushManager, token).run() }
    }
}
