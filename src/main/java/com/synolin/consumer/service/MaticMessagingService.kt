/*
 * Routes incoming Firebase push messages and token changes to the app's handlers. A message
 * carrying a CONFIG_STATE key is treated only as a config signal. Otherwise MoEngage payloads go
 * to that SDK, Freshchat payloads go to Freshchat, and any other message with data becomes a local
 * notification that opens MainActivity with an optional deeplink extra. Config fetches run in the
 * service's own scope, which onDestroy cancels. Token updates run in the push manager's scope. A
 * new token also goes to Freshchat and MoEngage and triggers a topic subscription.
 */
package com.synolin.consumer.service

import app.core.PushManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synolin.consumer.MainActivity
import com.synolin.consumer.R
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import app.config3.RemoteConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.service.UserSessionStore
import notifications.sendNotification
import app.core.UpdateGmsTokenJob
import app.messaging.FetchRemoteConfigCoroutine
import org.koin.android.ext.android.inject
import kotlin.coroutines.CoroutineContext

class MaticMessagingService : FirebaseMessagingService(), CoroutineScope {
    private val pushManager: PushManager by inject()
    private val configStore: UserSessionStore by inject()
    val remoteConfigServiceLazy: Lazy<RemoteConfigProvider> = inject()

    /**
     * The SupervisorJob keeps one failed fetch from cancelling the other coroutines in this scope.
     * Work starts on the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    override fun onMessageReceived(message: RemoteMessage) {
        /*
        Handle remoteConfig data
         */
        if (message.data?.containsKey("CONFIG_STATE") == true) {
            val data = message.data
            // Only the value "STALE" acts; any other CONFIG_STATE value makes the message a no-op,
            // since the later branches are skipped.
            if (data["CONFIG_STATE"] == "STALE") {
                // The flag is stored before the fetch is launched, so it is already set even if
                // the coroutine is cancelled with the service.
                configStore.setShouldFetchRemoteConfig(true)
                launch {
                    FetchRemoteConfigCoroutine(this@MaticMessagingService).fetch()
                }
            }
        } else if (MoEPushHelper.getInstance().isFromMoEngagePlatform(message.data)) {
            // Payloads sent from MoEngage are handed over to its SDK.
            val moePushHelper = MoEFireBaseHelper.getInstance()
            moePushHelper.passPushPayload(applicationContext, message.data)
        } else if (Freshchat.isFreshchatNotification(message)) {
            Freshchat.handleFcmMessage(this, message)
        } else {
            val data = message.data
            if (data != null) {
                val notification = message.notification
                // When the message has no notification block or no title, the app name is shown; a
                // missing body becomes empty text.
                val notificationTitle = notification?.title ?: getString(R.string.app_name)
                val notificationText = notification?.body ?: ""
                val deeplink = data["deeplink"]
                val intent = Intent(this, MainActivity::class.java)
                // With both flags, an instance of MainActivity already on top receives the intent
                // instead of a new one being stacked.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                deeplink?.let {
                    intent.putExtra("deeplink", it)
                }
                // Every notification uses request code 0 and the same component, so all of them
                // share one PendingIntent slot. FLAG_IMMUTABLE is added only from API 23, where it
                // exists.
                val pendingIntent: PendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        // FLAG_UPDATE_CURRENT: a later push's intent differs only in extras, so
                        // without it Android hands back the first one, with its link.
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    else PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                sendNotification(notificationTitle, notificationText, pendingIntent, null)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops any config fetch still running when the service goes away.
        cancel()
        super.onDestroy()
    }

    override fun onNewToken(token: String) {
        Freshchat.getInstance(this).setPushRegistrationToken(token)
        pushManager.launch {
            UpdateGmsTokenJob(pushManager, token).run()
        }
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_REMOTE_CONFIG")
        MoEFireBaseHelper.getInstance().passPushToken(applicationContext, token)
        MoEFireBaseHelper.getInstance().passPushToken(applicationContext, token)
    }
}
