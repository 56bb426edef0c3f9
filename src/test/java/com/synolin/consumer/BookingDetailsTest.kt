package com.synolin.consumer

import android.view.View
import android.widget.TextView
import app.connectivity.PriceFormatter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.bookings.details.BookingDetailsFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.BookingsUseCases
import usecase.BookingUseCases
import com.synolin.consumer.booking.visit.ScheduleVisitFragment
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import com.synolin.consumer.domain.model.booking.TimeSlotBody
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** A booking's details from the bookings tab: what they show, cancelling the visit, the favourite provider box. */
@RunWith(RobolectricTestRunner::class)
class BookingDetailsTest {
    private val flow = ScheduleTest()
    private val host get() = flow.host
    private val activity get() = flow.activity

    @Before
    fun startHost() = flow.startHost()

    @After
    fun stopHost() = flow.stopHost()

    private fun details() = host.bookingsScreen<BookingDetailsFragment>(activity)

    /**
     * Signed in with an address and a one-time visit ([booked] makes it); the app started, its row tapped in Upcoming
     * (or in History, for a finished visit), its details open. The visit's id.
     */
    private fun openDetails(phone: String, history: Boolean = false, booked: (Int) -> String = { host.bookVisit(it) }): String {
        host.signIn(phone)
        val visitId = booked(host.addAddress().data!!.id!!)
        // Home's prompt to rate a finished visit stays off (unrated_visits_count 0): home stays the screen.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("show_verticals" to "false", "favorite_sp_enabled" to "true", "unrated_visits_count" to "0"))
        flow.activity = host.launch()
        assertEquals(R.id.homeFragment, host.screenAfterSplash(activity))
        // Upcoming's first row is its header.
        host.bookingRow(activity, history, if (history) 0 else 1).performClick()
        assertTrue(host.awaitScreen(activity, R.id.bookingDetailsFragment))
        assertTrue(host.await { details().bookingDetailsViewModel.bookingDetails.value?.data != null })
        host.idle()
        return visitId
    }

    @Test
    fun aFinishedVisitsDetailsShowItsStatusDateSlotPaymentAndProvider() {
        val phone = "00971501235460"
        // A visit two days ago: booked while the server's clock stood three days back.
        openDetails(phone, history = true) { address ->
            host.server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(-3))
            host.bookVisit(address, days = 1).also { host.server.clock = Clock.systemUTC() }
        }
        val visit = host.server.visits(phone).single()
        // The fee, asked for on every open, is none for a finished visit: no refusal shows.
        assertTrue(host.await { details().cancelBookingViewModel.cancelFeesResult.value?.data?.hasFee == false })
        assertEquals(null, host.snackbar(activity))
        with(details().requireBinding()) {
            assertEquals(View.VISIBLE, statusTextView.visibility)
            assertEquals(activity.getString(R.string.bookings_finished), statusTextView.text.toString())
            assertEquals(View.VISIBLE, rateButton.visibility)
            val slot = bookingDateTimeRecyclerView.getChildAt(0).findViewById<TextView>(R.id.titleText)
            assertEquals(LocalDate.parse(visit["date"] as String).format(DateTimeFormatter.ofPattern("EEE, d MMM")), slot.text.toString())
            assertEquals(PriceFormatter.formatPriceString(visit["total"] as String, "AED"), bookingPriceTextView.text.toString())
            // The service line's price: the visit's work items before tax.
            assertEquals(PriceFormatter.formatPrice((visit["total"] as String).toDouble() / 1.05, "AED"), bookingServicePriceTextView.text.toString())
            assertEquals(View.GONE, bookingVatPriceTextView.visibility)
            bookingPaymentTitleTextView.performClick()
            host.idle()
            assertEquals(View.VISIBLE, bookingVatPriceTextView.visibility)
            val provider = (visit["sps"] as List<*>).single() as Long
            assertTrue(bookingServiceProvidersTextView.text.endsWith((provider % 1000).toString()))
        }
    }

    @Test
    fun cancellingAVisitAsksAboutItsFeeAndTheDetailsShowItCancelled() {
        val phone = "00971501235461"
        val visitId = openDetails(phone) { address ->
            host.bookVisit(address).also { id ->
                // Two hours before the visit: a fee applies.
                val visit = host.server.visits(phone).single { it["id"].toString() == id }
                host.server.clock = Clock.fixed(LocalDate.parse(visit["date"] as String).atTime(8, 0)
                    .atZone(ZoneId.of("Asia/Dubai")).toInstant(), ZoneId.of("UTC"))
            }
        }
        // The fee, asked for beside the details, has come.
        assertTrue(host.await { details().cancelBookingViewModel.cancelFeesResult.value?.data != null })
        details().requireBinding().bookingCancelServiceTextView.performClick()
        assertEquals(activity.getString(R.string.bookings_cancel_visit_fees_message), host.confirmDialog())

        assertTrue(host.await { details().requireBinding().statusTextView.text.toString() == activity.getString(R.string.bookings_cancelled) })
        assertEquals(visitId, details().navArgs.visitId)
        val visit = host.server.visits(phone).single()
        assertEquals("Cancelled", visit["status"])
        assertTrue((visit["fee"] as Double) > 0)
    }

    @Test
    fun aRefusedCancelShowsTheServersMessage() {
        val phone = "00971501235462"
        openDetails(phone)
        // The visit starts before the cancel is sent.
        host.server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(5))
        details().requireBinding().bookingCancelServiceTextView.performClick()
        host.confirmDialog()
        assertTrue(host.await { host.snackbar(activity) == "This visit has started and can no longer be cancelled" })
        assertFalse(host.server.visits(phone).single()["status"] == "Cancelled")
    }

    @Test
    fun tickingTheFavouriteBoxMakesTheProviderAFavourite() {
        val phone = "00971501235463"
        val visitId = openDetails(phone)
        val box = details().requireBinding().favoriteServiceProviderCheckBox
        assertEquals(View.VISIBLE, box.visibility)
        assertFalse(box.isChecked)
        box.performClick()
        assertTrue(host.await { host.server.requests.any { it.path.endsWith("favoriteServiceProvider/add") } })
        host.idle()
        val data = runBlocking { host.koin.get<BookingsUseCases>().getBookingDetails(visitId.toInt()).data!! }
        assertEquals(true, data.spDetails?.isServiceProviderFavorite)
        assertTrue(box.isChecked)
    }

    @Test
    fun aFailedFavouriteUnticksTheBox() {
        val phone = "00971501235464"
        openDetails(phone)
        // No provider works in the region any more: the server does not know this one.
        host.server.setProviderCount("1", 0)
        val box = details().requireBinding().favoriteServiceProviderCheckBox
        box.performClick()
        assertTrue(host.await { host.snackbar(activity)?.contains("not found") == true })
        assertFalse(box.isChecked)
        host.idle()
        assertEquals(1, host.server.requests.count { it.path.contains("favoriteServiceProvider/") })
    }

    /** The Weekly cleaning package (one provider, a visit a week) booked through the app's BookingUseCases from three days on: its first visit. */
    private fun bookPackage(addressId: Int) = runBlocking {
        host.koin.get<BookingUseCases>().createPackageVisit(CreatePackageVisitBody(addressId, "", "card", 101,
            listOf(TimeSlotBody(LocalDate.now().plusDays(3).toString(), "10:00-12:00")), emptyMap())).data!!.id!!
    }

    /** Reschedule offers the visit's own length; refused once the visit has started, then moved: the confirmation. */
    @Test
    fun reschedulingAPackageVisitMovesItOnTheServer() {
        val phone = "00971501235465"
        val visitId = openDetails(phone, booked = ::bookPackage)
        details().requireBinding().rescheduleButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.scheduleVisitFragment))
        val screen = host.bookingsScreen<ScheduleVisitFragment>(activity)
        flow.pickFirstDayAndSlot { screen.requireBinding().maticCalendarView }
        val asked = host.server.requests.last { it.path.endsWith("availability/times") }.query.orEmpty()
        assertTrue(asked, "minDuration=2.0" in asked && "maxDuration=2.0" in asked)
        val picked = screen.viewModel.selectedDate!!

        host.server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(5))
        screen.requireBinding().costSummaryView.checkoutButton.performClick()
        assertTrue(host.await { host.snackbar(activity) == "This visit has started and can no longer be rescheduled" })
        host.server.clock = Clock.systemUTC()
        screen.requireBinding().costSummaryView.checkoutButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.confirmationSuccessFragment))
        val visit = host.server.visits(phone).single { it["id"].toString() == visitId }
        assertEquals(picked.date.toString(), visit["date"])
        assertEquals(picked.getTimeRange(), visit["time"])
    }

    /** A flexi package's Book visit: the schedule screen asks for its work item and its hours. */
    @Test
    fun aFlexiPackagesBookVisitAsksForItsWorkItemAndHours() {
        host.signIn("00971501235466")
        val address = host.addAddress().data!!.id!!
        runBlocking { host.koin.get<BookingUseCases>().createPackageVisit(CreatePackageVisitBody(address, "", "card", 104, emptyList(), emptyMap())) }
        flow.activity = host.launch()
        host.screenAfterSplash(activity)
        host.bookingRow(activity, false, 1).performClick()
        assertTrue(host.awaitScreen(activity, R.id.bookingDetailsFragment))
        assertTrue(host.await { details().view != null && details().requireBinding().bookAVisitButton.isShown })
        details().requireBinding().bookAVisitButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.scheduleVisitFragment))
        assertTrue(host.await { host.server.requests.any { it.path.endsWith("availability/times") } })
        val providers = host.server.requests.last { it.path.endsWith("recent_sps/query") }.body
        assertTrue(providers, providers.contains("\"id\":101") && providers.contains("\"quantity\":2.0"))
        val asked = host.server.requests.last { it.path.endsWith("availability/times") }.query.orEmpty()
        assertTrue(asked, "minDuration=2.0" in asked)
    }
}
