package com.synolin.consumer

import android.view.KeyEvent
import android.view.View
import android.widget.RatingBar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.synolin.consumer.shared.rate.RateVisitDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Clock
import java.time.Duration

/** Rating a finished visit: the rate dialog (stars, option, comment, favourite box) and home's prompt for the newest unrated visit. */
@RunWith(RobolectricTestRunner::class)
class RateVisitTest {
    private lateinit var host: AppHost
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /**
     * Signed in with an address and visits that ended the given days back (booked through the app's BookingUseCases
     * while the server's clock stood a day before each), the app started past its splash: the visits' ids.
     */
    private fun start(phone: String, vararg daysAgo: Long): List<String> {
        host.signIn(phone)
        val address = host.addAddress().data!!.id!!
        val ids = daysAgo.map {
            host.server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(-it - 1))
            host.bookVisit(address, days = 1).also { host.server.clock = Clock.systemUTC() }
        }
        activity = host.launch()
        host.screenAfterSplash(activity)
        return ids
    }

    /** The rate dialog, once it shows with its rating options loaded. */
    private fun dialog(): RateVisitDialogFragment {
        var found: RateVisitDialogFragment? = null
        assertTrue(host.await {
            found = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<RateVisitDialogFragment>().firstOrNull()
            found?.view != null && found!!.viewModel.ratingOptions.value?.data != null
        })
        return found!!
    }

    /** The bookings tab's History, its newest row's Rate tapped: the rate dialog. */
    private fun openDialog(): RateVisitDialogFragment {
        rateButton().performClick()
        return dialog()
    }

    private fun rateButton() = host.bookingRow(activity, history = true, position = 0).findViewById<View>(R.id.bookingRateButton)

    /** Stars given as a user does (the bar's key presses; each half star is rounded up to a whole one). */
    private fun RatingBar.rate(stars: Int) {
        rating = 0f
        repeat(stars) { onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
        host.idle()
    }


    /** The list's first category opened and its first option ticked. */
    private fun RateVisitDialogFragment.pickFirstOption() {
        val list = requireBinding().ratingCategoryRecyclerView
        list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val option = list.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.optionRadioButton)
        option.isPressed = true
        option.performClick()
        this@RateVisitTest.host.idle()
    }

    @Test
    fun starsOptionAndCommentAreSubmitted() {
        start("00971501235480", 10)
        val sheet = openDialog()
        with(sheet.requireBinding()) {
            visitRatingBar.rate(2)
            sheet.pickFirstOption()
            spRatingBar.rate(4)
            moreInfoEditText.setText("Came late")
            rateVisitConfirmButton.performClick()
        }
        assertTrue(host.await { host.server.visits("00971501235480").single()["rating"] != null })
        val rating = host.server.visits("00971501235480").single()["rating"] as Map<*, *>
        // 202: a 2-star visit's first category, the cleaner, and its first option.
        assertEquals(listOf(2, 4, 4, 4, 202, "Came late"),
            listOf("visit", "communication", "promptness", "service", "option", "comment").map { rating[it] })
        // History's row shows the rating: no Rate any more.
        assertTrue(host.await { rateButton().visibility != View.VISIBLE })
    }

    @Test
    fun submitNeedsBothStarBarsAndAnOption() {
        start("00971501235481", 10)
        val sheet = openDialog()
        with(sheet.requireBinding()) {
            assertFalse(rateVisitConfirmButton.isEnabled)
            visitRatingBar.rate(2)
            spRatingBar.rate(4)
            assertFalse(rateVisitConfirmButton.isEnabled)
            sheet.pickFirstOption()
            assertTrue(rateVisitConfirmButton.isEnabled)
            // Other visit stars list other options: the one ticked is gone.
            visitRatingBar.rate(3)
            assertFalse(rateVisitConfirmButton.isEnabled)
        }
    }

    @Test
    fun theFavouriteBoxAddsTheProvider() {
        start("00971501235482", 10)
        val sp = (host.server.visits("00971501235482").single()["sps"] as List<*>).first().toString().toInt()
        val sheet = openDialog()
        with(sheet.requireBinding()) {
            assertEquals(View.VISIBLE, favoriteServiceProviderCheckBox.visibility)
            favoriteServiceProviderCheckBox.performClick()
            visitRatingBar.rate(5)
            sheet.pickFirstOption()
            spRatingBar.rate(5)
            rateVisitConfirmButton.performClick()
        }
        assertTrue(host.await {
            host.server.requests.any { it.method == "POST" && it.path.endsWith("favoriteServiceProvider/add") && it.body.contains("\"sp_id\":$sp") }
        })
    }

    @Test
    fun theFavouriteInfoButtonExplainsAndSendsNothing() {
        start("00971501235484", 10)
        openDialog().requireBinding().favoriteServiceProviderInfoButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.infoDialogFragment))
        assertFalse(host.server.requests.any { it.path.contains("favoriteServiceProvider") })
    }

    @Test
    fun homeAsksToRateTheNewestUnratedFinishedVisit() {
        val (_, _, newest) = start("00971501235483", 10, 3, 2)
        assertEquals(newest, dialog().args.visitId)
    }
}
