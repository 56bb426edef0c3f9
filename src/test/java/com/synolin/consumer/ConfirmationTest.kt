/*
 * Checks the success screen reached after booking a flexi visit, driven through a ScheduleTest
 * instance's host and steps, along with the calendar insert and the share intent that screen
 * starts. bookedVisit drives the visit screen to the success fragment and returns it. Each test
 * then acts on that screen and checks the server's stored visits, the TestCalendar provider's
 * inserts, or the activities Robolectric records as started.
 */
package com.synolin.consumer

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import com.synolin.consumer.booking.visit.ScheduleVisitFragment
import com.synolin.consumer.payment.success.ConfirmationSuccessFragment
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

/** The confirmation screens: a booked visit's success (id, calendar, share), a top-up's failure (try again). */
@RunWith(RobolectricTestRunner::class)
class ConfirmationTest {
    private val schedule = ScheduleTest()
    private val host get() = schedule.host
    private val activity get() = schedule.activity
    /**
     * Read through RuntimeEnvironment on each use, so permissions, strings and started activities
     * come from the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() = schedule.startHost()

    @After
    fun stopHost() = schedule.stopHost()

    /** ScheduleTest's flexi visit of a job booked: the success screen it ends on. */
    private fun bookedVisit(phone: String, config: Map<String, Any> = emptyMap()): ConfirmationSuccessFragment {
        // The config is passed through, so a test can turn on calendar_sync_enabled before the app
        // reads it.
        schedule.openFlexiVisit(phone, config)
        val screen = host.screen<ScheduleVisitFragment>(activity)
        schedule.pickFirstDayAndSlot { screen.requireBinding().maticCalendarView }
        assertTrue(host.await { screen.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        screen.requireBinding().costSummaryView.checkoutButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.confirmationSuccessFragment))
        // The type argument is inferred from the function's return type, so the fragment is
        // fetched as ConfirmationSuccessFragment.
        return host.screen(activity)
    }

    @Test
    fun aBookedVisitShowsItsIdAndDoneLeaves() {
        val success = bookedVisit("00971501235430")
        val ids = host.server.visits("00971501235430").map { it["id"].toString() }
        assertTrue(success.requireBinding().bookingIdTextView.text.toString() in ids)
        success.requireBinding().doneButton.performClick()
        // Done is checked by the app leaving the success destination, not by it reaching any
        // particular one.
        assertTrue(host.await { activity.navControllerLiveData.value?.currentDestination?.id != R.id.confirmationSuccessFragment })
    }

    /** Calendar access granted and calendar_sync_enabled: a press on the box inserts the visit's event in the device calendar. */
    @Test
    fun addToCalendarInsertsTheVisit() {
        // Both calendar permissions are granted, and TestCalendar is registered under
        // CalendarContract's authority, before booking, so the app's insert reaches this provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val calendar = Robolectric.setupContentProvider(TestCalendar::class.java, CalendarContract.AUTHORITY)
        val success = bookedVisit("00971501235431", mapOf("calendar_sync_enabled" to "true"))
        val box = success.requireBinding().addToCalendarCheckBox
        assertEquals(View.VISIBLE, box.visibility)
        // The box is set pressed before the click, as a user's tap would leave it.
        box.isPressed = true
        box.performClick()
        assertTrue(host.await { host.snackbar(activity) == app.getString(R.string.calendar_event_added_visit_message) })
        // single() requires exactly one inserted event, and its description must contain the
        // booking id from the screen's nav args.
        val event = calendar.inserts.single()
        assertTrue(event.getAsString(CalendarContract.Events.DESCRIPTION).contains(success.navArgs.bookingId!!))
    }

    @Test
    fun shareSendsThePromoCode() {
        bookedVisit("00971501235432").requireBinding().promoCodeShareButton.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the send intent in EXTRA_INTENT, and that intent's text is the
        // customer's promo code from the server behind a fixed prefix.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Use my code ${host.server.customer("00971501235432")!!["promocode"]}", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}

/** The device's calendar provider, as the app writes to it: each inserted event kept and given the next row id. */
class TestCalendar : ContentProvider() {
    /**
     * Inserted values kept in arrival order; the list's size after each add becomes that row's id.
     */
    val inserts = mutableListOf<ContentValues>()
    /**
     * Any query string is cleared before the id is appended, so the first insert returns the plain
     * URI plus /1 and the second plus /2; null values fail the !!.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(),
        inserts.apply { add(values!!) }.size.toLong())
    override fun onCreate() = true
    /**
     * Queries return no cursor, and deletes and updates report zero rows; only insert records
     * anything.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
