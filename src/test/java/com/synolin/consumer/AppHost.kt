package com.synolin.consumer

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.provider.Settings
import android.provider.CalendarContract
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.common.bottomNavTag
import app.repo.holders.AddressRepositoryHolder
import stubs.calendar.CalendarStandIn
import com.synolin.consumer.domain.model.address.AddressBody
import com.facebook.internal.FacebookInitProvider
import com.squareup.picasso.PicassoProvider
import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import com.synolin.consumer.payment.secure.SecureWebViewFragment
import kotlinx.coroutines.runBlocking
import network.service.EnvironmentService
import usecase.AuthUseCases
import usecase.BookingUseCases
import app.bookings2.FutureBookingsFragment
import app.history.HistoryBookingsFragment
import com.synolin.consumer.bookings.BookingsFragment
import com.synolin.consumer.profile.ProfileFragment
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.TimeSlotBody
import java.time.LocalDate
import usecase.PreferenceUseCases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The list measured and laid out as a 1000-pixel-wide screen shows it (Robolectric lays out none by itself), so its holders exist. */
fun RecyclerView.laidOut() = apply {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST))
    layout(0, 0, 1000, measuredHeight)
}

/**
 * The host's part of running the app under Robolectric, which has already created MaticApplication:
 * the manifest's Facebook and Picasso providers (Robolectric starts no providers), the server stand-in with
 * the app's base-URL setting pointing at it, the launcher activity, and the main looper.
 */
class AppHost {
    val server = StandInServer().start()
    val koin get() = GlobalContext.get()

    /** The device's Android id, which the app sends as device_id. */
    val androidId = "a1b2c3d4e5f60718"

    init {
        // The device's calendar, which the app's events go to: Robolectric has no calendar provider.
        Robolectric.setupContentProvider(CalendarStandIn::class.java, CalendarContract.AUTHORITY)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.synolin.consumer.FacebookInitProvider")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.synolin.consumer.com.squareup.picasso")
        koin.get<EnvironmentService>().setEnvironmentBaseUrl(server.baseUrl)
        koin.get<android.content.SharedPreferences>().edit().putString("fresh_desk_api_url", "http://127.0.0.1:${server.port}/").commit()
        com.moengage.core.MoEngage.baseUrl = "http://127.0.0.1:${server.port}/moengage/"
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, androidId)
    }

    /**
     * Signs up (linked to a Facebook account, when given), then signs in with the SMS code the
     * server sent, as the sign-up and verify screens do, and keeps the session in the app's own store, as an earlier run left it. The session token.
     */
    fun signIn(phone: String, fbId: String? = null): String = runBlocking {
        val auth = koin.get<AuthUseCases>()
        auth.verifyCode(VerifyCodeBody(phone, "device-1", "sms", true))
        auth.repository.signUp(SignUpBody(server.sentCodes.getValue(phone), "device-1", "a@b.c", "Ann", "Lee", phone,
            if (fbId == null) "sms" else "facebook", fbId?.let { "fb-token-$it" }, fbId))
        auth.verifyCode(VerifyCodeBody(phone, "device-1", "sms", false))
        val user = auth.repository.signIn(SignInBody("device-1", server.sentCodes.getValue(phone), "sms", phone), phone).data!!
        koin.get<PreferenceUseCases>().appSettings.saveUserInfo(user.userInfo)
        user.userInfo.token
    }

    /** Books a one-time visit, [hour]:00 for two hours, [days] after the server's today, through the app's BookingUseCases; its id. */
    fun bookVisit(addressId: Int, days: Long = 3, hour: Int = 10): String = runBlocking {
        val date = LocalDate.now(server.clock).plusDays(days).toString()
        koin.get<BookingUseCases>().createVisit(CreateVisitBody(addressId, modeOfPayment = "Card",
            times = listOf(TimeSlotBody(date, "$hour:00-${hour + 2}:00")), users = emptyMap())).data!!.id!!
    }

    /** A Huawei device: HMS Core installed, the location permission granted. */
    fun huaweiDevice() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Adds an address to the signed-in account, as the address screens do; Dubai's unless told. */
    fun addAddress(street: String = "Beach Rd", lat: String = "25.10", lon: String = "55.20") = runBlocking {
        koin.get<AddressRepositoryHolder>().repository.createAddress(AddressBody(street = street, lat = lat, lon = lon))
    }

    /** Forgets the stored session, as signing out on another run did; the server keeps the account. */
    fun forgetSession() = koin.get<PreferenceUseCases>().appSettings.clearUserInfo()

    private val launched = ArrayList<org.robolectric.android.controller.ActivityController<MainActivity>>()

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also(launched::add).setup().get()

    /**
     * Runs the main looper in 100 ms steps, giving background work real time, until the home tab
     * leaves the splash; at most 60 s of app time. The destination's id, or null.
     */
    fun screenAfterSplash(activity: MainActivity): Int? {
        repeat(600) {
            idle()
            val id = activity.navControllerLiveData.value?.currentDestination?.id
            if (id != null && id != R.id.splashFragment) return id
        }
        return activity.navControllerLiveData.value?.currentDestination?.id
    }

    /** The screen the home tab shows now. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> screen(activity: MainActivity): T =
        (activity.supportFragmentManager.findFragmentByTag(bottomNavTag(0)) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as T

    /**
     * The profile tab chosen in the bottom bar, once ProfileFragment shows. The tab's NavController is then the
     * activity's (navControllerLiveData, navigationHelper).
     */
    fun openProfileTab(activity: MainActivity) {
        activity.selectTab(R.id.main_profile_nav_graph)
        check(awaitScreen(activity, R.id.profileFragment)) { "the profile tab did not open" }
    }

    /** The profile tab's own screen: its rows, the customer and the invite card. */
    fun profile(activity: MainActivity) = profileScreen<ProfileFragment>(activity).requireBinding()

    /** The profile tab, then its row [row] tapped, once [screen] shows. */
    fun openProfileRow(activity: MainActivity, screen: Int, row: (com.synolin.consumer.profile.databinding.FragmentProfileBinding) -> android.view.View) {
        openProfileTab(activity)
        row(profile(activity)).performClick()
        check(awaitScreen(activity, screen)) { "the profile row did not open $screen" }
    }

    /** The bookings tab chosen in the bottom bar, once its screen (Upcoming and History) shows. */
    fun openBookingsTab(activity: MainActivity): BookingsFragment {
        activity.selectTab(R.id.main_bookings_nav_graph)
        check(awaitScreen(activity, R.id.bookingsFragment)) { "the bookings tab did not open" }
        return bookingsScreen(activity)
    }

    /** The bookings tab opened on Upcoming (or History), its list laid out: the row at [position], once there. */
    fun bookingRow(activity: MainActivity, history: Boolean, position: Int): android.view.View {
        val tabs = openBookingsTab(activity)
        tabs.requireBinding().bookingsViewPager.currentItem = if (history) 1 else 0
        idle()
        val list = if (history) tabs.childFragmentManager.fragments.filterIsInstance<HistoryBookingsFragment>().single().requireBinding().recyclerList
            else tabs.childFragmentManager.fragments.filterIsInstance<FutureBookingsFragment>().single().requireBinding().visitsRecyclerView
        check(await { (list.adapter?.itemCount ?: 0) > position }) { "no booking row $position" }
        return list.laidOut().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The screen the bookings tab shows now. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> bookingsScreen(activity: MainActivity): T =
        (activity.supportFragmentManager.findFragmentByTag(bottomNavTag(1)) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as T

    /** The screen the profile tab shows now. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> profileScreen(activity: MainActivity): T =
        (activity.supportFragmentManager.findFragmentByTag(bottomNavTag(2)) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as T

    /** A transaction's 3-D Secure page fetched as the WebView would (Robolectric's runs no page), its redirect handed to the page's client. */
    fun passSecurePage(activity: MainActivity) {
        check(awaitScreen(activity, R.id.secureWebViewFragment))
        val page = listOf(0, 2).firstNotNullOf { tab -> (activity.supportFragmentManager.findFragmentByTag(bottomNavTag(tab)) as NavHostFragment?)
            ?.childFragmentManager?.primaryNavigationFragment as? SecureWebViewFragment }
        val webView: WebView = page.requireBinding().webView
        assertEquals(page.args.url, shadowOf(webView).lastLoadedUrl)
        val connection = URL(page.args.url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location")
        assertTrue(redirect, redirect.startsWith("https://app-domain.example/"))
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect))
    }

    /** Swipes a list's first row most of the way left, as ItemTouchHelper draws it, and lets go. */
    fun swipeFirstRowAway(rows: RecyclerView) {
        val row = rows.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, step: Int) =
            rows.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, row.width * 0.95f, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, row.width * (0.95f - step * 0.09f), step)
        rows.draw(Canvas(Bitmap.createBitmap(rows.width, rows.height, Bitmap.Config.ARGB_8888)))
        touch(MotionEvent.ACTION_UP, row.width * 0.05f, 11)
    }

    /** Runs the main looper until the home tab shows the destination, its fragment made; at most 30 s of app time. */
    fun awaitScreen(activity: MainActivity, destinationId: Int): Boolean {
        repeat(300) {
            idle()
            // One more step lets the fragment transaction that the move posted run too.
            if (activity.navControllerLiveData.value?.currentDestination?.id == destinationId) return true.also { idle() }
        }
        return false
    }

    /**
     * Runs the main looper one task at a time until the condition holds, so that nothing runs past
     * that moment; at most 30 s of app time.
     */
    fun await(condition: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(3000) {
            if (condition()) return true
            if (!looper.isIdle) looper.runOneTask() else { looper.idleFor(Duration.ofMillis(10)); Thread.sleep(2) }
        }
        return condition()
    }

    /** The text of the snackbar showing now, or null. */
    fun snackbar(activity: MainActivity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The device calendar's event descriptions. */
    fun calendarEvents(): List<String> = RuntimeEnvironment.getApplication().contentResolver
        .query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events.DESCRIPTION), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /** The alert dialog once it shows: its message, after pressing its positive button. */
    fun confirmDialog(): String {
        check(await { ShadowDialog.getLatestDialog()?.isShowing == true }) { "no dialog showed" }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        return message
    }

    /** Runs the main looper 100 ms on, and gives background work a moment of real time. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    fun stop() {
        // The launched activities end with the test: a late layout of theirs would run as the next test sets up.
        launched.forEach { it.close() }
        app.core.utils.AppUtils.offsetSeconds = 0
        stopKoin()
        server.stop()
    }

    /** Lets the MoEngage instance's jobs (the cards syncs) run, then the main looper. */
    fun awaitCards() = repeat(2) {
        app.sdk.SdkInstanceManager.defaultInstance!!.taskHandler.awaitIdle()
        idle()
    }

    /** Moves the app's and the cards server's clocks [seconds] on. */
    fun passCardsTime(seconds: Long) {
        app.core.utils.AppUtils.offsetSeconds += seconds
        server.clock = java.time.Clock.offset(server.clock, Duration.ofSeconds(seconds))
    }
}
