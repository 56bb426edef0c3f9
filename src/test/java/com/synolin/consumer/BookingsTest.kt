/*
 * Robolectric tests that drive the bookings tab through a shared AppHost. Each test signs a
 * customer in and books against the host's server inside openBookings, then launches MainActivity,
 * opens the tab and reads its Upcoming or History child fragment. Rows are compared as the visible
 * texts of each laid-out row, so the checks follow what the screen shows rather than adapter data.
 * Calendar tests tap a control, answer the runtime permission request themselves and confirm the
 * host's dialog before they count calendar events.
 */
package com.synolin.consumer

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookings2.FutureBookingsFragment
import app.history.HistoryBookingsFragment
import com.synolin.consumer.bookings.BookingsFragment
import com.synolin.consumer.domain.model.bookings.RateVisitAndSpBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usecase.BookingsUseCases
import com.synolin.consumer.domain.model.address.AddressData
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import usecase.BookingUseCases
import usecase.PackageUseCases
import java.time.Clock
import java.time.Duration

/** The bookings tab: Upcoming (visits, flexi packages, calendar sync) and History (past visits, rated or with Rate). */
@RunWith(RobolectricTestRunner::class)
class BookingsTest {
    /**
     * Rebuilt in startHost before every test. It holds the fake server, the Koin container and the
     * sign-in state that the helpers below share.
     */
    private lateinit var host: AppHost
    /**
     * Set by openBookings, so any test that reads activity or bookings must call it first.
     */
    private lateinit var activity: MainActivity
    private lateinit var bookings: BookingsFragment
    /**
     * Read through a getter on each use. It supplies string resources and the permission shadow.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /**
     * Signed in with an address and the bookings [book] makes, the app started and its bookings tab open.
     */
    private fun openBookings(phone: String, book: (address: AddressData) -> Unit) {
        host.signIn(phone)
        // The address is created and booked against before the app launches, so the tab's first
        // load already includes these bookings. The data!! fails the test if adding the address
        // returned no data.
        book(host.addAddress().data!!)
        activity = host.launch()
        host.screenAfterSplash(activity)
        bookings = host.openBookingsTab(activity)
    }

    /** A visit booked [daysAgo] days ago, the server's clock set back for it: it has ended now. */
    private fun bookPastVisit(address: AddressData, daysAgo: Long): String {
        // Sets the server clock back daysAgo + 1 days before booking. For daysAgo 2 that is three
        // days back, so the visit's time lies in the past once the real clock returns.
        host.server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(-daysAgo - 1))
        // The also block puts the system clock back after the booking and before the id is
        // returned, so later server calls run on real time.
        return host.bookVisit(address.id!!, days = 1).also { host.server.clock = Clock.systemUTC() }
    }

    /** The address region's flexi package bought through the app's BookingUseCases, no visit of it booked yet. */
    private fun buyFlexiPackage(address: AddressData) = runBlocking {
        // Takes the first flexi package listed for the address's region. first throws if the
        // region has none, which fails the test.
        val flexi = host.koin.get<PackageUseCases>().packageRepository.getPackages(address.regionId.toString()).data!!.first { it.packageData.isFlexi }
        // Runs inside runBlocking, so the purchase is finished before openBookings launches the
        // app. The times list and users map are left empty.
        host.koin.get<BookingUseCases>().createPackageVisit(CreatePackageVisitBody(address.id!!, "", "card", flexi.packageData.id!!, emptyList(), emptyMap()))
    }

    /**
     * single() requires exactly one child of each kind, so it throws if the pager has not created
     * that page yet.
     */
    private fun upcoming() = bookings.childFragmentManager.fragments.filterIsInstance<FutureBookingsFragment>().single()
    private fun history() = bookings.childFragmentManager.fragments.filterIsInstance<HistoryBookingsFragment>().single()

    /** The list laid out, its rows once it holds [count]: each row's shown texts. */
    private fun RecyclerView.rows(count: Int): List<List<String>> {
        // Waits for the adapter to reach count before laying out, so
        // findViewHolderForAdapterPosition below has a holder for each position.
        assertTrue(host.await { adapter?.itemCount == count })
        laidOut()
        // Collects text depth-first in child order. A view that is INVISIBLE or GONE drops its
        // whole subtree, so only texts on screen count.
        fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else when (v) {
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            is TextView -> listOf(v.text.toString())
            else -> emptyList()
        }
        // Every position must be bound: the !! fails for a row that was not laid out, such as one
        // below the list's height.
        return (0 until count).map { texts(findViewHolderForAdapterPosition(it)!!.itemView) }
    }


    @Test
    fun upcomingShowsFlexiPackagesThenVisits() {
        // One one-time visit plus a flexi package gives four rows: the packages header, the
        // package, the upcoming header and the visit.
        openBookings("00971501235450") {
            host.bookVisit(it.id!!)
            buyFlexiPackage(it)
        }
        val rows = upcoming().requireBinding().visitsRecyclerView.rows(4)
        assertEquals(listOf(app.getString(R.string.my_flexi_packages)), rows[0])
        // These are contains checks rather than equality, since each row shows other texts as
        // well.
        assertTrue(rows[1].toString(), "Flexi cleaning hours" in rows[1] && "8 visits remaining" in rows[1])
        assertEquals(listOf(app.getString(R.string.bookings_upcoming_header, "upcoming")), rows[2])
        assertTrue(rows[3].toString(), app.getString(R.string.bookings_one_time) in rows[3])
    }

    @Test
    fun historyShowsPastVisitsRatedOrWithRate() {
        openBookings("00971501235451") {
            // Two ended visits are booked, and only the one from two days ago is rated. The other
            // one keeps its Rate action.
            val rated = bookPastVisit(it, 2)
            bookPastVisit(it, 3)
            runBlocking { host.koin.get<BookingsUseCases>().repository.rateVisit(rated, RateVisitAndSpBody(401, 4, "", 4, 5, 3)) }
        }
        // Page 1 of the pager is History. Switching to it creates that child, so history() can
        // find it.
        bookings.requireBinding().bookingsViewPager.currentItem = 1
        val rows = history().requireBinding().recyclerList.rows(2)
        val rate = app.getString(R.string.bookings_rate)
        // The rated visit comes first: it shows a 4 and the finished status but no Rate.
        assertTrue(rows[0].toString(), "4" in rows[0] && app.getString(R.string.bookings_status_finished) in rows[0] && rate !in rows[0])
        assertTrue(rows[1].toString(), rate in rows[1])
    }

    /** The calendar permission request the screen made, answered: granted or refused. */
    private fun answerCalendarRequest(grant: Boolean) {
        // Robolectric's record of the latest requestPermissions call. The next assertion fails if
        // the screen asked for anything other than calendar write.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.WRITE_CALENDAR in request.requestedPermissions)
        // Granting in the shadow before delivering the result lets permission checks pass when the
        // screen reacts to the result.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // One result per requested permission, either all granted or all denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        // Runs the work the result posted before the test looks at the screen again.
        host.idle()
    }

    private fun tap(view: View) {
        // The view is held pressed during the click, as during a touch, and released afterwards.
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        host.idle()
    }

    @Test
    fun theSyncSwitchAsksForTheCalendarThenAddsEveryVisitAndRemovesThem() {
        openBookings("00971501235454") { host.bookVisit(it.id!!) }
        val switch = upcoming().requireBinding().syncBookingsSwitch
        // The switch is waited for until it is visible before it is tapped.
        assertTrue(host.await { switch.visibility == View.VISIBLE })
        tap(switch)
        answerCalendarRequest(grant = true)
        // confirmDialog confirms the dialog and returns its message, which is checked here.
        assertEquals(app.getString(R.string.calendar_event_sync_on_dialog_message), host.confirmDialog())
        // Both the event count and the adapter's isSavedInCalendar flag must change before the
        // wait ends.
        assertTrue(host.await { host.calendarEvents().size == 1 && upcoming().adapter!!.futureBookings.single().isSavedInCalendar })
        // A second tap turns sync off. After its dialog is confirmed, every event is removed.
        tap(switch)
        host.confirmDialog()
        assertTrue(host.await { host.calendarEvents().isEmpty() })
    }

    @Test
    fun aRowsBoxAddsItsVisitToTheCalendarAndRemovesIt() {
        openBookings("00971501235455") { host.bookVisit(it.id!!) }
        val list = upcoming().requireBinding().visitsRecyclerView
        // Kept as a lambda so each tap looks the box up again after rows(2) lays the list out
        // anew. Position 1 is the visit and position 0 is its header.
        val box = { list.rows(2); list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.selectCheckBox) }
        tap(box())
        answerCalendarRequest(grant = true)
        host.confirmDialog()
        assertTrue(host.await { host.calendarEvents().size == 1 && upcoming().adapter!!.futureBookings.single().isSavedInCalendar })
        tap(box())
        host.confirmDialog()
        assertTrue(host.await { host.calendarEvents().isEmpty() })
    }

    @Test
    fun aRefusedCalendarFlipsTheSyncSwitchBack() {
        openBookings("00971501235456") { host.bookVisit(it.id!!) }
        val switch = upcoming().requireBinding().syncBookingsSwitch
        assertTrue(host.await { switch.visibility == View.VISIBLE })
        tap(switch)
        // The tap checks the switch at once. The refusal below must uncheck it and leave no event.
        assertTrue(switch.isChecked)
        answerCalendarRequest(grant = false)
        assertFalse(switch.isChecked)
        assertTrue(host.calendarEvents().isEmpty())
    }
}
