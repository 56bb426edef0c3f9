/*
 * Signs in an account with an address through the host, launches MainActivity and taps from the
 * verticals list into a sub-vertical and then a package, under Robolectric. Rows are found by the
 * visible text they contain: row searches the list's direct children, and texts gathers every
 * TextView beneath a view. The test ends by reading the navigation arguments that
 * SchedulePackageFragment received.
 */
package com.synolin.consumer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.synolin.consumer.booking.packages.SchedulePackageFragment
import com.synolin.consumer.booking.verticals.subverticals.SubVerticalsFragment
import com.synolin.consumer.booking.verticals.VerticalsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Verticals: a non-cleaning vertical lists its sub-verticals; one unfolds its packages, and a package opens the package screen. */
@RunWith(RobolectricTestRunner::class)
class SubVerticalsTest {
    private lateinit var host: AppHost

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** The shown row of the list holding a text view with the text (under the id, when given), or null. */
    private fun row(list: ViewGroup, text: String, id: Int = View.NO_ID): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { row -> texts(row).any { it.isShown && it.text.toString() == text && (id == View.NO_ID || it.id == id) } }

    /**
     * Depth-first; a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSubVerticalUnfoldsItsPackagesAndOneOpensThePackageScreen() {
        host.signIn("00971501235201")
        host.addAddress()
        val activity = host.launch()
        assertEquals(R.id.verticalsFragment, host.screenAfterSplash(activity))

        val verticals = host.screen<VerticalsFragment>(activity).requireBinding().verticalsRecyclerView
        assertTrue(host.await { row(verticals, "Home maintenance") != null })
        row(verticals, "Home maintenance")!!.performClick()
        assertTrue(host.awaitScreen(activity, R.id.subVerticalsFragment))

        val subVerticals = host.screen<SubVerticalsFragment>(activity)
        val list = subVerticals.requireBinding().secondaryRecyclerView
        assertTrue(host.await { row(list, "AC maintenance") != null })
        // Before the click, no shown packageTitleTextView carries the name, and that is how the
        // unfolding is detected afterwards.
        assertEquals(null, row(list, "AC maintenance", R.id.packageTitleTextView))
        row(list, "AC maintenance")!!.performClick()
        assertTrue(host.await { row(list, "AC maintenance", R.id.packageTitleTextView) != null })
        // The row showing the name as a package title holds the packages in packagesHolderLayout,
        // and child 0 is the first package.
        val packageRow = (row(list, "AC maintenance", R.id.packageTitleTextView)!!.findViewById<ViewGroup>(R.id.packagesHolderLayout))
            .getChildAt(0)

        packageRow.performClick()
        assertTrue(host.awaitScreen(activity, R.id.schedulePackageFragment))
        // The package screen's navigation arguments carry the package that was tapped, which must
        // have the sub-vertical's name and a currency.
        val details = host.screen<SchedulePackageFragment>(activity).args.packageDetails
        assertEquals("AC maintenance", details.name)
        assertTrue(details.currency.isNotEmpty())
    }
}
