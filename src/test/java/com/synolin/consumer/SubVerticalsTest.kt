package com.synolin.consumer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.synolin.consumer.booking.model.PackageDetails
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
        assertEquals(null, row(list, "AC maintenance", R.id.packageTitleTextView))
        row(list, "AC maintenance")!!.performClick()
        assertTrue(host.await { row(list, "AC maintenance", R.id.packageTitleTextView) != null })
        val packageRow = (row(list, "AC maintenance", R.id.packageTitleTextView)!!.findViewById<ViewGroup>(R.id.packagesHolderLayout))
            .getChildAt(0)

        // SchedulePackageFragment is not in this build yet: the tap's navigation is recorded
        // rather than carried out, and checked against the graph.
        var sent: NavDirections? = null
        subVerticals.navigator.setNavController(object : NavController(activity) {
            override fun navigate(directions: NavDirections, navOptions: NavOptions?) { sent = directions }
        })
        packageRow.performClick()
        host.idle()
        val graph = activity.navControllerLiveData.value!!
        assertEquals(R.id.schedulePackageFragment, graph.currentDestination!!.getAction(sent!!.actionId)!!.destinationId)
        val details = sent!!.arguments.getParcelable<PackageDetails>("packageDetails")!!
        assertEquals("AC maintenance", details.name)
        assertTrue(details.currency.isNotEmpty())
    }
}
