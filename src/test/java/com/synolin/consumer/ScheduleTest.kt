/*
 * Drives scheduling from home under Robolectric against the host's fake server. openHome signs in,
 * adds an address, merges remote-config defaults, launches, and waits for home's packages. From
 * there a test opens a package or Schedule cleaning. pickFirstDayAndSlot then taps the calendar's
 * first free day and a slot in the duration sheet, and checkoutSummary reads the summary the
 * checkout was opened with. Tests compare that summary and the screens' views with the server's
 * jobs, visits and request log. Helpers are internal and lean on the lateinit host and activity,
 * so openHome must come first.
 */
package com.synolin.consumer

import android.view.View
import app.common.formatHour
import android.view.ViewGroup
import android.widget.TextView
import com.synolin.consumer.booking.databinding.ViewServiceProvidersModalBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.os.bundleOf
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
import org.robolectric.shadows.ShadowDialog

/** Scheduling from home: a package's day and slot, a single or weekly visit, up to the checkout screen. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    internal lateinit var host: AppHost
    /**
     * Assigned only in openHome, which every test calls before any helper that uses it.
     */
    internal lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /**
     * Looked up on each call, so it returns the HomeFragment showing at that moment, not one held
     * from before.
     */
    internal fun home() = host.screen<HomeFragment>(activity)

    /** Signed in with an address (Dubai's unless given), home after the splash, its packages listed. */
    internal fun openHome(phone: String, lat: String = "25.10", lon: String = "55.20", config: Map<String, Any> = emptyMap()) {
        host.signIn(phone)
        host.addAddress(lat = lat, lon = lon)
        // Map plus lets the caller's entries replace the defaults on the same key: passing
        // show_verticals as "true" would override the "false" set here.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("show_verticals" to "false", "weekly_visits_enabled" to "true") + config)
        activity = host.launch()
        // Fails at once if the splash leads anywhere but home.
        assertEquals(R.id.homeFragment, host.screenAfterSplash(activity))
        // Waits for at least one package row drawn, so tapPackage has children to search.
        assertTrue(host.await { home().requireBinding().packagesRecyclerView.childCount > 0 })
    }

    /**
     * Searches only the rows currently attached as children, matching the exact title; first()
     * throws if no attached row has that name.
     */
    internal fun tapPackage(name: String) {
        val rows = home().requireBinding().packagesRecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.packageTitleTextView).text.toString() == name }.performClick()
    }

    internal fun openPackage(name: String) {
        // tapPackage is kept apart from this so a test can expect a screen other than the package
        // one, as the no-availability test does.
        tapPackage(name)
        assertTrue(host.awaitScreen(activity, R.id.schedulePackageFragment))
    }

    /** The calendar's first free day tapped, then the duration sheet's slot (the first unless told) confirmed. */
    internal fun pickFirstDayAndSlot(slot: Int = 0, calendar: () -> MaticCalendarView) {
        // Waits for a selectable day, then uses that day's index in the adapter's list as its
        // position in firstList.
        assertTrue(host.await { calendar().calendarDaysAdapter.days.any { it.isSelectable } })
        val index = calendar().calendarDaysAdapter.days.indexOfFirst { it.isSelectable }
        calendar().binding.firstList.laidOut().findViewHolderForAdapterPosition(index)!!.itemView
            .findViewById<View>(R.id.itemDayViewGroup).performClick()
        // Tapping a free day opens the duration sheet.
        assertTrue(host.awaitScreen(activity, R.id.durationDialogFragment))
        var sheet: DurationDialogFragment? = null
        // The sheet is a child of the NavHostFragment, so it is found through that fragment's
        // child manager; the wait also holds until its slots are listed.
        assertTrue(host.await {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DurationDialogFragment>().firstOrNull()
            sheet != null && sheet!!.availableTimesAdapter.itemCount > 0
        })
        val binding = sheet!!.requireBinding()
        // slot is an adapter position, so slot 1 is the second slot listed.
        binding.durationModalRecyclerView.laidOut().findViewHolderForAdapterPosition(slot)!!.itemView
            .findViewById<View>(R.id.availableTimeViewGroup).performClick()
        // Lets the slot selection settle before Confirm reads it.
        host.idle()
        binding.durationModalConfirmButton.performClick()
        // Returns only after navigation has left the sheet, so the caller's next step sees the
        // screen below it.
        assertTrue(host.await { activity.navControllerLiveData.value?.currentDestination?.id != R.id.durationDialogFragment })
    }

    /** The checkout screen once it shows (its view made): the summary it received. */
    internal fun checkoutSummary(): CheckoutSummary {
        assertTrue(host.awaitScreen(activity, R.id.bookingCheckoutFragment))
        assertTrue(host.await { host.screen<BookingCheckoutFragment>(activity).view != null })
        // The summary is the parcelable argument under "checkoutSummary" of the current back-stack
        // entry, which is the one the checkout screen was opened with.
        return activity.navControllerLiveData.value!!.currentBackStackEntry!!.arguments!!.getParcelable("checkoutSummary")!!
    }

    internal fun checkout() = host.screen<BookingCheckoutFragment>(activity).requireBinding()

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
        // single() also checks that the booking made exactly one job.
        val job = host.server.jobs("00971501235301").single()
        assertEquals(screen.args.packageDetails.id, (job["package_id"] as Number).toInt())
        val visit = host.server.visits("00971501235301").first()
        val picked = summary.selectedAvailableDatesList.single()
        // The date and time range of the one picked day must match the first visit the server
        // stored.
        assertEquals(picked.date.toString(), visit["date"])
        assertEquals(picked.getTimeRange(), visit["time"])
        // The summary carries the same payment token the server stored on the job.
        assertEquals(job["payment_token"], summary.paymentToken.token)
    }

    /** Cleaning and ironing: eight visits over four weeks, two days a week to pick. */
    @Test
    fun aTwoVisitsAWeekPackageTakesTwoDays() {
        openHome("00971501235311")
        openPackage("Cleaning and ironing")
        val screen = host.screen<SchedulePackageFragment>(activity)
        // Both the calendar's limit and the view model's minimum are two, so booking needs exactly
        // two days.
        assertEquals(2, screen.requireBinding().maticCalendarView.maxSelectableDaysCount)
        assertEquals(2, screen.bookingViewModel.minSelectedDates)
        assertEquals(activity.resources.getQuantityString(R.plurals.package_frequency_plural, 2, 2),
            screen.requireBinding().visitsPerWeekNumberTextView.text.toString())
    }

    /** With show_home_info_view, the entry of the region's currency shows in place of Schedule cleaning. */
    @Test
    fun homeShowsTheInfoOfItsCurrency() {
        openHome("00971501235312", config = mapOf("show_home_info_view" to "true", "home_info_view_content_currency" to
            """[{"currency":"SAR","title":{"en":"Riyadh","ar":"الرياض"}},{"currency":"AED","title":{"en":"Dubai","ar":"دبي"},"description":{"en":"Cleaners near you","ar":"عمال قريبون منك"}}]"""))
        val b = home().requireBinding()
        // Both answers that set Schedule cleaning, the customer's and the packages', have come.
        assertTrue(host.await { b.homeInfoView.root.visibility == View.VISIBLE && home().homeViewModel.customerState.value?.data != null })
        // The address is in Dubai by default, so the AED entry is the one shown.
        assertEquals("Dubai", b.homeInfoView.titleText.text.toString())
        assertEquals(View.GONE, b.scheduleCleaningButton.visibility)
    }

    @Test
    fun aFlexiPackageHasNoCalendarAndSendsNoTimes() {
        openHome("00971501235302")
        openPackage("Flexi cleaning hours")
        val screen = host.screen<SchedulePackageFragment>(activity)
        // The cost summary showing marks the package screen as ready to check out.
        assertTrue(host.await { screen.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, screen.requireBinding().flexiPackageTitle.visibility)
        assertEquals(View.GONE, screen.requireBinding().maticCalendarView.visibility)
        screen.requireBinding().costSummaryView.checkoutButton.performClick()

        assertTrue(checkoutSummary().isFlexi)
        // No visits are stored because a flexi booking sends no times.
        assertTrue(host.server.visits("00971501235302").isEmpty())
        // last{} takes the newest POST to /visits and throws if none was made.
        val body = host.server.requests.last { it.method == "POST" && it.path.endsWith("/visits") }.body
        assertTrue(body, body.contains("\"times\":[]"))
    }

    @Test
    fun withNoFreeProviderThePackageOpensNoAvailability() {
        // Set before launch so the first availability check already sees no free provider.
        host.server.setProviderCount("1", 0)
        openHome("00971501235303")
        tapPackage("Weekly cleaning")
        assertTrue(host.awaitScreen(activity, R.id.noAvailabilityFragment))
    }

    /** Home's Schedule cleaning (signedIn run once home shows), a day and slot, the weekly box as given, Book: the visit and checkout. */
    internal fun bookVisit(phone: String, weekly: Boolean, signedIn: () -> Unit = {}): Map<String, Any?> {
        openHome(phone)
        // Runs once home shows, before Schedule cleaning is tapped.
        signedIn()
        home().requireBinding().scheduleCleaningButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.scheduleVisitFragment))
        val screen = host.screen<ScheduleVisitFragment>(activity)
        assertEquals(View.VISIBLE, screen.requireBinding().weeklyCheckBox.visibility)
        pickFirstDayAndSlot { screen.requireBinding().maticCalendarView }
        // Set after the day and slot are picked, just before the totals are awaited and checkout
        // is tapped.
        screen.requireBinding().weeklyCheckBox.isChecked = weekly
        assertTrue(host.await { screen.viewModel.totalData != null && screen.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        screen.requireBinding().costSummaryView.checkoutButton.performClick()
        val summary = checkoutSummary()
        assertEquals(weekly, summary.isRecurring)
        // The price text holds the summary's currency only once the checkout has priced the visit.
        assertTrue(host.await { checkout().checkoutPriceCostTextView.text.contains(summary.currency) })
        // single() fails unless the booking made exactly one job.
        return host.server.jobs(phone).single()
    }

    /** The day picked again with another slot: the screen keeps the one day, with the new slot. */
    @Test
    fun aDayPickedAgainTakesTheNewSlot() {
        openHome("00971501235310")
        home().requireBinding().scheduleCleaningButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.scheduleVisitFragment))
        val screen = host.screen<ScheduleVisitFragment>(activity)
        pickFirstDayAndSlot { screen.requireBinding().maticCalendarView }
        // Kept so the second pick below can be compared with it.
        val first = screen.viewModel.selectedDate!!
        // Picks the same first free day again, this time with the second slot.
        pickFirstDayAndSlot(slot = 1) { screen.requireBinding().maticCalendarView }
        val dates = screen.bookingViewModel.selectedDates.value!!
        assertEquals(1, dates.size)
        assertEquals(first.date, dates.single().date)
        // Same date but a different start time, so the new slot replaced the old one on the one
        // day.
        assertFalse(first.availableTime!!.startTime == dates.single().availableTime!!.startTime)
        // The screen's own selection is the same entry that is held in the shared list.
        assertEquals(dates.single(), screen.viewModel.selectedDate)
    }

    @Test
    fun aSingleVisitIsPrepaidAndNotRecurring() {
        val job = bookVisit("00971501235304", weekly = false)
        // The server stores a single visit as one that does not repeat and is paid in advance.
        assertEquals(false, job["recurring"])
        assertEquals("prepaid", job["payment_mode"])
        // The checkout prices the visit at its slot's start.
        val summary = checkoutSummary()
        // The total's time is the picked slot's start time, formatted with formatHour.
        assertEquals(summary.selectedAvailableDatesList.single().availableTime!!.startTime.formatHour(), summary.total!!.time)
    }

    @Test
    fun aWeeklyVisitIsPostpaidAndRecurring() {
        val job = bookVisit("00971501235305", weekly = true)
        // The weekly box makes the job repeat and be paid after the visit.
        assertEquals(true, job["recurring"])
        assertEquals("postpaid", job["payment_mode"])
    }

    @Test
    fun whereThereIsNoPayLaterTheVisitHasNoWeeklyBox() {
        openHome("00971501235306", lat = "24.47", lon = "54.37") // Abu Dhabi: no pay later
        home().requireBinding().scheduleCleaningButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.scheduleVisitFragment))
        assertEquals(View.GONE, host.screen<ScheduleVisitFragment>(activity).requireBinding().weeklyCheckBox.visibility)
    }

    /** A flexi package booked through home, then a visit of its job opened as booking details opens it: its job's server record. */
    internal fun openFlexiVisit(phone: String, config: Map<String, Any> = emptyMap()): Map<String, Any?> {
        openHome(phone, config = config)
        openPackage("Flexi cleaning hours")
        val packageScreen = host.screen<SchedulePackageFragment>(activity)
        assertTrue(host.await { packageScreen.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        packageScreen.requireBinding().costSummaryView.checkoutButton.performClick()
        checkoutSummary()
        val job = host.server.jobs(phone).single()

        // Opens the visit screen straight through the nav controller, as booking details would,
        // with the job id, the first work item as the duration and the job's hours as the provider
        // count, all as strings.
        activity.navigationHelper.navController.navigate(R.id.scheduleVisitFragment, bundleOf("jobId" to job["id"].toString(),
            "flexiPackageDuration" to (job["workitems"] as List<*>).first().toString(), "flexiPackageSpsCount" to job["hours"].toString()))
        assertTrue(host.awaitScreen(activity, R.id.scheduleVisitFragment))
        return job
    }

    /** A day and slot of a flexi visit, Book: the visit is put to that job (what follows is the payment issue's confirmation). */
    @Test
    fun aFlexiVisitOfAJobIsAddedToThatJob() {
        val job = openFlexiVisit("00971501235309")
        val screen = host.screen<ScheduleVisitFragment>(activity)
        pickFirstDayAndSlot { screen.requireBinding().maticCalendarView }
        assertTrue(host.await { screen.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        screen.requireBinding().costSummaryView.checkoutButton.performClick()
        // The flexi visit goes out as a PUT to the job's add_flexi_visit path instead of a new
        // booking.
        assertTrue(host.await { host.server.requests.any { it.method == "PUT" && it.path.endsWith("/jobs/add_flexi_visit/${job["id"]}") } })
        val body = host.server.requests.last { it.method == "PUT" }.body
        // The request body carries the picked date in the view model's availability format.
        assertTrue(body, body.contains("\"date\":\"${screen.viewModel.selectedDate!!.formatAvailabilityDate()}\""))
    }

    /** A flexi visit of a job: the server's availability error shows; the providers' counter stops at booking_sp_max_number. */
    @Test
    fun aFlexiVisitOfAJobShowsTheServersAvailabilityError() {
        openFlexiVisit("00971501235307", mapOf("availability_weeks_count" to "10", // 64 days: more than the server gives
            "booking_sp_max_number" to "2", "booking_sp_count_change_enabled" to "true"))
        // The message must come back word for word from the server.
        assertTrue(host.await { host.snackbar(activity) == "daysCount must be a whole number from 1 to 60" })

        // The providers' counter: one more reaches booking_sp_max_number, and adding stops there.
        val providers = host.screen<ScheduleVisitFragment>(activity).requireBinding().serviceProvidersView
        assertTrue(host.await { providers.binding.spChangeButton.isShown })
        providers.binding.spChangeButton.performClick()
        // The counter sheet is the newest dialog Robolectric has recorded.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The sheet's binding is built on the confirm button's parent, the root that holds the
        // counter's views.
        val counter = ViewServiceProvidersModalBinding.bind(sheet.findViewById<View>(R.id.spConfirmButton)!!.parent as ViewGroup)
        // From one provider, a single add reaches the maximum of two, so Add turns off.
        counter.spAddButton.performClick()
        assertFalse(counter.spAddButton.isEnabled)
        counter.spConfirmButton.performClick()
        host.idle()
        // Confirming passes the count of two back to the screen's provider view.
        assertEquals(2, providers.serviceProvidersNumberLiveData.value)
        // The times request still asked for 64 days, which is where the server's error came from.
        assertTrue(host.server.requests.any { it.path.endsWith("availability/times") && it.query.orEmpty().contains("daysCount=64") })
    }

    /** A two-provider package booked, one of its providers made a favourite: the package screen lists Any, the favourite, the other. */
    @Test
    fun providersListAnyFirstThenFavourites() {
        val phone = "00971501235308"
        openHome(phone, config = mapOf("show_hot_deals_in_packages_list" to "true")) // Deep cleaning is a hot deal
        openPackage("Deep cleaning")
        val first = host.screen<SchedulePackageFragment>(activity)
        pickFirstDayAndSlot { first.requireBinding().maticCalendarView }
        assertTrue(host.await { first.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        first.requireBinding().costSummaryView.checkoutButton.performClick()
        checkoutSummary()
        // The providers the server put on the first visit, as Long ids.
        val sps = (host.server.visits(phone).first()["sps"] as List<*>).map { (it as Number).toLong() }
        // Only the second provider is marked as a favourite, so the order below shows favourites
        // coming first.
        host.server.favourite(phone, sps[1])

        // Pops back to home while keeping home on the stack, so the package can be opened again.
        activity.navigationHelper.navController.popBackStack(R.id.homeFragment, false)
        assertTrue(host.awaitScreen(activity, R.id.homeFragment))
        assertTrue(host.await { home().requireBinding().packagesRecyclerView.childCount > 0 })
        openPackage("Deep cleaning")
        val providers = host.screen<SchedulePackageFragment>(activity).requireBinding().serviceProvidersView
        // Waits for three entries: Any plus the two providers.
        assertTrue(host.await { providers.serviceProvidersAdapter.serviceProviders.size == 3 })
        // Any's id is -1 and it comes first, then the favourite, then the other provider.
        assertEquals(listOf(-1L, sps[1], sps[0]), providers.serviceProvidersAdapter.serviceProviders.map { it.id })
    }
}
