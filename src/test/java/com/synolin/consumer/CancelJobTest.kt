/*
 * Robolectric tests take a booked job from the Upcoming list through its details to the cancel
 * screen. Each one picks All or one date, confirms the fee dialog, chooses a reason and returns to
 * the bookings screen. bookJob books through the app's use cases before launch and returns the
 * server's visit maps, which later steps read by "id" and "job_id". openCancelScreen must come
 * after it, because it uses the launched activity. Results are checked on the host's server (each
 * visit's status and reason, the reason request) and in calendar events, with a distinct phone
 * number per test.
 */
package com.synolin.consumer

import android.content.ContentValues
import android.provider.CalendarContract.Events
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.AlertDialogs
import com.synolin.consumer.bookings.cancel.CancelJobFragment
import com.synolin.consumer.bookings.details.BookingDetailsFragment
import com.synolin.consumer.bookings.cancel.reasons.CancellationReasonsFragment
import com.synolin.consumer.domain.model.bookings.CancelBookingData
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.TimeSlotBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.BookingUseCases
import usecase.BookingsUseCases
import java.time.LocalDate

/** Cancelling a package or weekly job on its cancel screen: "All" or one date, the fee dialog, a reason, the bookings list again. */
@RunWith(RobolectricTestRunner::class)
class CancelJobTest {
    /**
     * Built before each test. Its server holds the bookings and the request log that the
     * assertions read.
     */
    private lateinit var host: AppHost
    /**
     * Set by bookJob, which every test calls first.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /**
     * Signed in at a Dubai address, a job booked through the app's BookingUseCases from three days on at 10:00 (the
     * Weekly cleaning package's 4 visits, or a weekly visit's 4), the app started. Its visits.
     */
    private fun bookJob(phone: String, asPackage: Boolean): List<Map<String, Any?>> {
        host.signIn(phone)
        val addressId = host.addAddress().data!!.id!!
        // The date is counted from today's local date, so the job lies in the future whenever the
        // test runs.
        val times = listOf(TimeSlotBody(LocalDate.now().plusDays(3).toString(), "10:00-12:00"))
        runBlocking {
            val booking = host.koin.get<BookingUseCases>()
            // The package branch books package 101 with the slot, and the other branch books a
            // recurring visit with the same slot. runBlocking lets either one finish before
            // launch.
            if (asPackage) booking.createPackageVisit(CreatePackageVisitBody(addressId, "", "card", 101, times, emptyMap()))
            else booking.createVisit(CreateVisitBody(addressId, modeOfPayment = "card", isRecurring = true, times = times, users = emptyMap()))
        }
        activity = host.launch()
        host.screenAfterSplash(activity)
        // The server's visit maps for this phone, in the server's order. Tests pick them by index.
        return host.server.visits(phone)
    }

    /** The visit's row tapped in Upcoming (after its header), then Cancel on its details: the cancel screen, its rows shown. */
    private fun openCancelScreen(visit: Map<String, Any?>): CancelJobFragment {
        // Position 1 is the first visit row, after the header at position 0.
        host.bookingRow(activity, history = false, position = 1).performClick()
        assertTrue(host.awaitScreen(activity, R.id.bookingDetailsFragment))
        val details = screen<BookingDetailsFragment>()
        // The details must belong to the given visit. The ids are compared as strings because the
        // map holds the id as Any?.
        assertEquals(visit["id"].toString(), details.navArgs.visitId)
        // The details load before Cancel is tapped, so the tap acts on a loaded booking.
        assertTrue(host.await { details.bookingDetailsViewModel.bookingDetails.value?.data != null })
        details.requireBinding().bookingCancelServiceTextView.performClick()
        assertTrue(host.awaitScreen(activity, R.id.cancelJobFragment))
        val screen = screen<CancelJobFragment>()
        // More than one item means the date rows have arrived alongside the first row. The package
        // test counts 1 + visits.
        assertTrue(host.await { (screen.requireBinding().recyclerList.adapter?.itemCount ?: 0) > 1 })
        return screen
    }

    private fun <T : Fragment> screen(): T = host.bookingsScreen(activity)

    /**
     * Lays the list out before the lookup so the holder exists. The !! fails for a row that is not
     * bound.
     */
    private fun row(list: RecyclerView, position: Int): View = list.laidOut().findViewHolderForAdapterPosition(position)!!.itemView

    /** The reasons screen, its reasons loaded. */
    private fun reasons() = host.awaitScreen(activity, R.id.cancellationReasonsFragment).let { shown ->
        assertTrue(shown)
        // Waits for at least one reason row, so tests can click row 0 straight away.
        screen<CancellationReasonsFragment>().requireBinding().also { b -> assertTrue(host.await { (b.reasonsRecyclerView.adapter?.itemCount ?: 0) > 0 }) }
    }

    /** The row tapped, then the Cancel button: the fee dialog's message, after confirming it. */
    private fun cancel(screen: CancelJobFragment, position: Int): String {
        // The row is selected before the action button is pressed, so the button acts on the
        // chosen row.
        row(screen.requireBinding().recyclerList, position).performClick()
        screen.requireBinding().actionButton.performClick()
        return host.confirmDialog()
    }

    /** A calendar event for each job id given, as the sync switch writes it. */
    private fun addCalendarEvents(vararg jobIds: Any?) = jobIds.forEach { id ->
        activity.contentResolver.insert(Events.CONTENT_URI, ContentValues().apply {
            put(Events.CALENDAR_ID, 1)
            put(Events.DESCRIPTION, activity.getString(R.string.calendar_event_description, id.toString()))
            put(Events.SYNC_DATA1, "matic_calendar_event")
        })
    }

    @Test
    fun allOfAWeeklyBookingCancelsItsVisitsAndSendsTheReasonWithTheJob() {
        val phone = "00971501235470"
        val visits = bookJob(phone, asPackage = false)
        // Calendar access granted: the job's events go, another job's (its id starting with this one's) stay.
        shadowOf(activity.application).grantPermissions(*AlertDialogs.calendarPermissions)
        // The second id is the first with a 1 appended, for example job 57 and 571, so matching
        // events by prefix alone would catch both.
        addCalendarEvents(visits[0]["job_id"], "${visits[0]["job_id"]}1")
        // The last event is the other job's event, kept so it can be compared after the cancel.
        val otherJob = host.calendarEvents().last()
        val screen = openCancelScreen(visits[0])
        // Row 0 of the weekly job is All, and its fee dialog carries the recurring-job message.
        assertEquals(activity.getString(R.string.bookings_cancel_recurring_job_message), cancel(screen, 0))
        val reasons = reasons()
        row(reasons.reasonsRecyclerView, 0).performClick()
        reasons.cancellationReasonsSendButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.bookingsFragment))
        // All 4 visits end up Cancelled, each with the first reason's text.
        assertEquals(List(4) { "Cancelled" to "I booked by mistake" }, host.server.visits(phone).map { it["status"] to it["reason"] })
        // The reason request carries the job id as a JSON number, without quotes.
        assertTrue(host.server.requests.any { it.path.endsWith("cancellationReason/submit_reasons") && it.body.contains("\"job_id\":${visits[0]["job_id"]}") })
        assertTrue(host.await { host.calendarEvents() == listOf(otherJob) })
    }

    @Test
    fun aDateOfAPackageCancelsThatVisitOnlyAndSendsTheReasonWithIt() {
        val phone = "00971501235471"
        val visits = bookJob(phone, asPackage = true)
        val screen = openCancelScreen(visits[0])
        // One row per visit plus the first row, which makes 5 rows for the package's 4 visits.
        assertEquals(1 + visits.size, screen.requireBinding().recyclerList.adapter!!.itemCount)
        // Row 3 is the third date, visits[2], which is the only visit cancelled below.
        assertEquals(activity.getString(R.string.bookings_cancel_package_message), cancel(screen, 3))
        val reasons = reasons()
        row(reasons.reasonsRecyclerView, 1).performClick()
        reasons.cancellationReasonsSendButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.bookingsFragment))
        assertEquals(listOf("Assigned", "Assigned", "Cancelled", "Assigned"), host.server.visits(phone).map { it["status"] })
        assertEquals("I found another provider", host.server.visits(phone)[2]["reason"])
    }

    @Test
    fun sendWaitsForAReasonAndForOthersText() {
        val visits = bookJob("00971501235472", asPackage = true)
        // Cancels the first date (row 1), so the reason lands on visits[0].
        cancel(openCancelScreen(visits[0]), 1)
        val reasons = reasons()
        val send = reasons.cancellationReasonsSendButton
        // Send stays disabled until a reason is picked.
        assertFalse(send.isEnabled)
        row(reasons.reasonsRecyclerView, 0).performClick()
        assertTrue(send.isEnabled)
        // The last reason row is the free-text one.
        val other = reasons.reasonsRecyclerView.adapter!!.itemCount - 1
        row(reasons.reasonsRecyclerView, other).performClick()
        // Runs the posted work that follows selecting the free-text reason.
        host.idle()
        assertFalse(send.isEnabled)
        val text = row(reasons.reasonsRecyclerView, other).findViewById<android.widget.EditText>(R.id.inputField)
        // Text made only of spaces counts as empty and keeps Send disabled.
        text.setText("   ")
        assertFalse(send.isEnabled)
        text.setText("Moving away")
        assertTrue(send.isEnabled)
        send.performClick()
        assertTrue(host.awaitScreen(activity, R.id.bookingsFragment))
        // The typed text is what the server stores as the reason.
        assertEquals("Moving away", host.server.visits("00971501235472")[0]["reason"])
    }

    @Test
    fun aDateCancelledMeanwhileShowsTheServersMessage() {
        val phone = "00971501235473"
        val visits = bookJob(phone, asPackage = true)
        val screen = openCancelScreen(visits[0])
        // The second visit is cancelled through the app's own use case after the cancel screen has
        // already loaded its dates.
        runBlocking { host.koin.get<BookingsUseCases>().cancelBooking(visits[1]["id"].toString(), CancelBookingData(true)) }
        // Row 2 is that same visit, visits[1], which the screen still lists.
        row(screen.requireBinding().recyclerList, 2).performClick()
        screen.requireBinding().actionButton.performClick()
        // The fee query answers (none); the cancel itself is refused.
        host.confirmDialog()
        // The server's refusal appears as a snackbar, and the app stays on the cancel screen.
        assertTrue(host.await { host.snackbar(activity) == "This visit is already cancelled" })
        assertEquals(R.id.cancelJobFragment, activity.navControllerLiveData.value?.currentDestination?.id)
    }
}
