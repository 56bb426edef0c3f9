/*
 * Covers the help screen reached from the profile tab, account deletion, and the developer
 * settings opened by a deep link, each on a fresh AppHost. Before launch, openHelp seeds the
 * server with a sign-in, an address and, optionally, a visit booked while the server's clock is
 * moved back; it then sets remote config defaults and walks to Help. Outcomes are read from views,
 * from the server's customer records, from Freshchat.conversationsShown, from Robolectric's record
 * of started activities, and from services held in Koin.
 */
package com.synolin.consumer

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.processphoenix.ProcessPhoenix
import com.synolin.consumer.auth.start.StartFragment
import com.synolin.consumer.misc.help.HelpFragment
import com.synolin.consumer.misc.settings.SettingsFragment
import network.service.EnvironmentService
import network.service.UserSessionStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Clock
import java.time.Duration

/**
 * Help (FAQs, phones, email, chat, the last visit), deleting the account, and the developer settings the /developer
 * link opens. Help opens from the profile tab's Help row.
 */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private lateinit var host: AppHost
    private lateinit var activity: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** Signed in with an address (and a visit that ended yesterday, when asked), home shown, then Help opened. */
    private fun openHelp(phone: String, pastVisit: Boolean = false): HelpFragment {
        host.signIn(phone)
        val address = host.addAddress().data!!
        if (pastVisit) {
            // The server clock is moved two days back while the visit is booked, so the visit lies
            // in the past, and is then restored so later requests use the real time.
            host.server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(-2))
            host.bookVisit(address.id!!, days = 1)
            host.server.clock = Clock.systemUTC()
        }
        // These defaults are set before launch, so the app reads them at start and lands on home
        // after the splash.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("show_verticals" to "false", "unrated_visits_count" to "0"))
        activity = host.launch()
        assertEquals(R.id.homeFragment, host.screenAfterSplash(activity))
        // The lambda picks the Help row's action view out of the profile binding for
        // openProfileRow to click.
        host.openProfileRow(activity, R.id.helpFragment) { it.includeProfileHelp.actionView }
        return host.profileScreen(activity)
    }

    @Test
    fun helpShowsFaqsEmailTheLastVisitAndChatAndAPhoneTapDials() {
        val help = openHelp("00971501235520", pastVisit = true).requireBinding()
        // The last visit's title loads asynchronously, so it is awaited before the other checks.
        assertTrue(host.await { help.helpReportIssue.visitTitleText.text.isNotEmpty() })
        assertEquals(app.getString(R.string.help_report_issue), help.helpReportIssue.reportIssueButton.text.toString())
        assertEquals(1, help.faqArticlesRecyclerView.adapter!!.itemCount)
        assertEquals("support@example.com", help.emailTextView.text.toString())
        // The counter read before and after the tap shows that chat opened exactly one
        // conversation screen.
        val shown = Freshchat.conversationsShown
        help.chatButton.performClick()
        assertEquals(shown + 1, Freshchat.conversationsShown)

        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+971000000000"))
        // A resolver is registered for the dial intent so the tap can start it; filterEquals then
        // compares everything but extras with the activity that was started.
        shadowOf(app.packageManager).addResolveInfoForIntent(dial,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        help.supportPhoneRecyclerView.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.supportPhoneTextView).performClick()
        assertTrue(dial.filterEquals(shadowOf(app).nextStartedActivity))
    }

    @Test
    fun deletingTheAccountDeletesItAtTheServerAndShowsTheStartScreen() {
        val phone = "00971501235521"
        openHelp(phone).requireBinding().deleteAccountTextView.performClick()
        // The alert's message must be the delete-account warning.
        assertEquals(app.getString(R.string.help_delete_account_alert), host.confirmDialog())
        // Deletion is checked both at the server, which no longer holds the customer, and on
        // screen, where the start screen has replaced help.
        assertTrue(host.await { host.server.customer(phone) == null })
        assertTrue(host.await { host.screen<androidx.fragment.app.Fragment>(activity) is StartFragment })
    }

    @Test
    fun theDeveloperLinkOpensSettingsWhereApplyStoresAPresetAndRestartsTheApp() {
        // The push token is stored before launch, so the settings screen can show it.
        host.koin.get<UserSessionStore>().setDevicePushToken("push-token-1")
        // The activity is built directly with a VIEW intent for the developer link instead of
        // host.launch, so the link routes to settings after the splash.
        activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("synolin-consumer://app/developer"))).setup().get()
        host.screenAfterSplash(activity)
        assertTrue(host.awaitScreen(activity, R.id.settingsFragment))
        val settings = host.screen<SettingsFragment>(activity).requireBinding()
        assertEquals("push-token-1", settings.devicePushTokenView.devicePushToken.text.toString())

        settings.stagingRadioButton.performClick()
        settings.applyButton.performClick()
        // Apply stores the staging base URL in EnvironmentService and starts ProcessPhoenix's
        // activity to restart the app.
        assertEquals(app.getString(R.string.api_base_url_staging), host.koin.get<EnvironmentService>().environmentBaseUrl)
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
