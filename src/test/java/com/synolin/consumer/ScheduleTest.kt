package com.synolin.consumer

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import com.synolin.consumer.booking.duration.DurationDialogFragment
import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.booking.model.CheckoutSummary
import com.synolin.consumer.booking.packages.SchedulePackageFragment
import com.synolin.consumer.booking.visit.ScheduleVisitFragment
import com.synolin.consumer.calendar.MaticCalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scheduling from home: a package's day and slot, a single or weekly visit, up to the checkout screen. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    private lateinit var host: AppHost
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    private fun home() = host.screen<HomeFragment>(activity)
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1000, measuredHeight)
    }

    /** Signed in with an address, home after the splash, its packages listed. */
    private fun openHome(phone: String) {
        host.signIn(phone)
        host.addAddress()
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("show_verticals" to "false", "weekly_visits_enabled" to "true"))
        activity = host.launch()
        assertEquals(R.id.homeFragment, host.screenAfterSplash(activity))
        assertTrue(host.await { home().requireBinding().packagesRecyclerView.childCount > 0 })
    }

    private fun tapPackage(name: String) {
        val rows = home().requireBinding().packagesRecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.packageTitleTextView).text.toString() == name }.performClick()
    }

    private fun openPackage(name: String) {
        tapPackage(name)
        assertTrue(host.awaitScreen(activity, R.id.schedulePackageFragment))
    }

    /** The calendar's first free day tapped, then the duration sheet's first slot confirmed. */
    private fun pickFirstDayAndSlot(calendar: () -> MaticCalendarView) {
        assertTrue(host.await { calendar().calendarDaysAdapter.days.any { it.isSelectable } })
        val index = calendar().calendarDaysAdapter.days.indexOfFirst { it.isSelectable }
        calendar().binding.firstList.laidOut().findViewHolderForAdapterPosition(index)!!.itemView
            .findViewById<View>(R.id.itemDayViewGroup).performClick()
        assertTrue(host.awaitScreen(activity, R.id.durationDialogFragment))
        var sheet: DurationDialogFragment? = null
        assertTrue(host.await {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DurationDialogFragment>().firstOrNull()
            sheet != null && sheet!!.availableTimesAdapter.itemCount > 0
        })
        val binding = sheet!!.requireBinding()
        binding.durationModalRecyclerView.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.availableTimeViewGroup).performClick()
        host.idle()
        binding.durationModalConfirmButton.performClick()
        assertTrue(host.await { activity.navControllerLiveData.value?.currentDestination?.id != R.id.durationDialogFragment })
    }

    /** The checkout screen once it shows (its view made): the summary it received. */
    private fun checkoutSummary(): CheckoutSummary {
        assertTrue(host.awaitScreen(activity, R.id.bookingCheckoutFragment))
        assertTrue(host.await { host.screen<BookingCheckoutFragment>(activity).view != null })
        return activity.navControllerLiveData.value!!.currentBackStackEntry!!.arguments!!.getParcelable("checkoutSummary")!!
    }

    private fun checkout() = host.screen<BookingCheckoutFragment>(activity).requireBinding()

    @Test
    fun aPackagesDayAndSlotBookTheVisitAndOpenCheckout() {
        openHome("00971501235301")
        openPackage("Weekly cleaning")
        val screen = host.screen<SchedulePackageFragment>(activity)
        pickFirstDayAndSlot { screen.requireBinding().maticCalendarView }
        assertTrue(host.await { screen.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        screen.requireBinding().costSummaryView.checkoutButton.performClick()

        val summary = checkoutSummary()
        assertTrue(host.await { (checkout().checkoutBookingDetailsRecyclerView.adapter?.itemCount ?: 0) > 0 })
        val job = host.server.jobs("00971501235301").single()
        assertEquals(screen.args.packageDetails.id, (job["package_id"] as Number).toInt())
        val visit = host.server.visits("00971501235301").first()
        val picked = summary.selectedAvailableDatesList.single()
        assertEquals(picked.date.toString(), visit["date"])
        assertEquals(picked.getTimeRange(), visit["time"])
        assertEquals(job["payment_token"], summary.paymentToken.token)
    }

    @Test
    fun aFlexiPackageHasNoCalendarAndSendsNoTimes() {
        openHome("00971501235302")
        openPackage("Flexi cleaning hours")
        val screen = host.screen<SchedulePackageFragment>(activity)
        assertTrue(host.await { screen.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, screen.requireBinding().flexiPackageTitle.visibility)
        assertEquals(View.GONE, screen.requireBinding().maticCalendarView.visibility)
        screen.requireBinding().costSummaryView.checkoutButton.performClick()

        assertTrue(checkoutSummary().isFlexi)
        assertTrue(host.server.visits("00971501235302").isEmpty())
        val body = host.server.requests.last { it.method == "POST" && it.path.endsWith("/visits") }.body
        assertTrue(body, body.contains("\"times\":[]"))
    }

    @Test
    fun withNoFreeProviderThePackageOpensNoAvailability() {
        host.server.setProviderCount("1", 0)
        openHome("00971501235303")
        tapPackage("Weekly cleaning")
        assertTrue(host.awaitScreen(activity, R.id.noAvailabilityFragment))
    }

    /** Home's Schedule cleaning, a day and slot, the weekly box as given, Book: the visit and checkout. */
    private fun bookVisit(phone: String, weekly: Boolean): Map<String, Any?> {
        openHome(phone)
        home().requireBinding().scheduleCleaningButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.scheduleVisitFragment))
        val screen = host.screen<ScheduleVisitFragment>(activity)
        assertEquals(View.VISIBLE, screen.requireBinding().weeklyCheckBox.visibility)
        pickFirstDayAndSlot { screen.requireBinding().maticCalendarView }
        screen.requireBinding().weeklyCheckBox.isChecked = weekly
        assertTrue(host.await { screen.viewModel.totalData != null && screen.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        screen.requireBinding().costSummaryView.checkoutButton.performClick()
        val summary = checkoutSummary()
        assertEquals(weekly, summary.isRecurring)
        assertTrue(host.await { checkout().checkoutPriceCostTextView.text.contains(summary.currency) })
        return host.server.jobs(phone).single()
    }

    @Test
    fun aSingleVisitIsPrepaidAndNotRecurring() {
        val job = bookVisit("00971501235304", weekly = false)
        assertEquals(false, job["recurring"])
        assertEquals("prepaid", job["payment_mode"])
    }

    @Test
    fun aWeeklyVisitIsPostpaidAndRecurring() {
        val job = bookVisit("00971501235305", weekly = true)
        assertEquals(true, job["recurring"])
        assertEquals("postpaid", job["payment_mode"])
    }
}
