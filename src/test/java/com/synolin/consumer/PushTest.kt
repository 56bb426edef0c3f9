package com.synolin.consumer

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.connectivity.DeepLinkRouter
import com.synolin.consumer.service.MaticHmsMessagingService
import com.synolin.consumer.service.MaticMessagingService
import network.service.UserSessionStore
import org.junit.After
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push tokens and push messages, handed to the app's messaging services as Firebase's SDK hands
 * Play services' intents (handleIntent) and as HMS Push Kit calls onNewToken.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private lateinit var host: AppHost

    @Before
    fun startHost() {
        host = AppHost()
    }

    /** The link a tap left pending is static: later tests start without it. */
    @After
    fun stopHost() {
        DeepLinkRouter.pendingUri = null
        host.stop()
    }

    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** A data message with [data], as Play services delivers it; each with its own message id (the SDK drops ids it has seen, in this JVM). */
    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", java.util.UUID.randomUUID().toString())
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        Robolectric.buildService(MaticMessagingService::class.java).create().get().handleIntent(intent)
        host.idle()
    }

    /** The shown notification's tap: the intent it sends. */
    private fun tapIntent(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    /** The app started signed out by the notification's tap: the screen it shows. */
    private fun openedSignedOut(intent: Intent) =
        host.screenAfterSplash(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())

    @Test
    fun newTokensAreStoredAndUploaded() {
        val phone = "00971501235601"
        host.signIn(phone)
        Robolectric.buildService(MaticMessagingService::class.java).create().get()
            .handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-1"))
        assertTrue(host.await { host.server.requests.any { it.path.endsWith("customer/deviceToken") } })
        assertEquals("fcm-1", host.server.customer(phone)!!["push_notif_key"])
        assertEquals("fcm-1", host.koin.get<UserSessionStore>().devicePushToken)

        Robolectric.buildService(MaticHmsMessagingService::class.java).create().get().onNewToken("hms-1")
        assertTrue(host.await { host.server.requests.any { it.path.endsWith("customer/huaweiDeviceToken") } })
        assertEquals("hms-1", host.koin.get<UserSessionStore>().devicePushToken)
    }

    @Test
    fun aPushsNotificationOpensItsLink() {
        push("deeplink" to "/sign-in")
        val notification = notifications.single()
        assertEquals(host.koin.get<Context>().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(R.id.signInFragment, openedSignedOut(tapIntent(notification)))
    }

    /** A push with a notification block (gcm.n.*), which the SDK hands to onMessageReceived while the app is in front. */
    @Test
    fun aNotificationBlockGivesTheTitleAndText() {
        val message = RemoteMessage(android.os.Bundle().apply {
            putString("google.message_id", "n-1"); putString("gcm.n.e", "1"); putString("gcm.n.title", "Visit soon")
            putString("gcm.n.body", "Your cleaner is on the way"); putString("deeplink", "/future-booking")
        })
        Robolectric.buildService(MaticMessagingService::class.java).create().get().onMessageReceived(message)
        host.idle()
        val notification = notifications.single()
        assertEquals("Visit soon", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your cleaner is on the way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun theSecondPushOpensItsOwnLink() {
        push("deeplink" to "/future-booking")
        push("deeplink" to "/sign-in")
        assertEquals(R.id.signInFragment, openedSignedOut(tapIntent(notifications.last())))
    }

    /**
     * Signed in, home (or the tab [from]) shown: a push of [link] tapped brings the app back (paused, the new intent,
     * resumed, as Android does) on [tab]'s [screen].
     */
    private fun tappedSignedIn(phone: String, link: String, tab: Int, screen: Int, from: Int? = null) {
        host.signIn(phone)
        host.addAddress()
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        host.screenAfterSplash(app.get())
        from?.let { app.get().selectTab(it); host.idle() }
        push("deeplink" to link)
        app.pause().newIntent(tapIntent(notifications.last())).resume()
        assertTrue(host.awaitScreen(app.get(), screen))
        assertEquals(tab, app.get().binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun signedInABookingsPushOpensTheBookingsTab() =
        tappedSignedIn("00971501235602", "/future-booking", R.id.main_bookings_nav_graph, R.id.bookingsFragment)

    @Test
    fun signedInAProfilePushOpensTheProfileTab() =
        tappedSignedIn("00971501235603", "/profile", R.id.main_profile_nav_graph, R.id.profileFragment)

    @Test
    fun aPushTappedOnTheProfileTabOpensItsLink() = tappedSignedIn("00971501235604", "/future-booking",
        R.id.main_bookings_nav_graph, R.id.bookingsFragment, from = R.id.main_profile_nav_graph)

    @Test
    fun aStaleConfigPushAsksForAFreshFetchAndShowsNothing() {
        push("CONFIG_STATE" to "STALE")
        assertTrue(host.koin.get<UserSessionStore>().shouldFetchRemoteConfig)
        assertTrue(notifications.isEmpty())
    }
}
