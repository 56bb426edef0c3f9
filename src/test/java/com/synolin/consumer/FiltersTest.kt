/*
 * Drives home's package filter flow on a fresh AppHost per test, moving from home (signed in, with
 * an address) to the filters screen and on to the number-of-cleaners options screen. Rows are
 * found by the text they show rather than by position, using RecyclerView extensions that scan
 * only the children currently attached. Tests compare home's listed titles with the packages the
 * home view model holds, so the filter's effect is checked against loaded data rather than fixed
 * names. Each filter change is awaited on screen before the next tap, because the lists are
 * rebuilt asynchronously.
 */
package com.synolin.consumer

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.booking.filters.PackageFilterOptionsFragment
import com.synolin.consumer.booking.filters.PackageFiltersFragment
import com.synolin.consumer.booking.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's package filters (remote config enabled_packages_filters): the number of cleaners. */
@RunWith(RobolectricTestRunner::class)
class FiltersTest {
    private lateinit var host: AppHost
    /**
     * Assigned only by openHome, so every helper that reads activity must run after it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    private fun home() = host.screen<HomeFragment>(activity)
    private fun filters() = host.screen<PackageFiltersFragment>(activity).requireBinding()
    private fun options() = host.screen<PackageFilterOptionsFragment>(activity).requireBinding()

    /**
     * Only attached children are read, so rows off screen are missed; a child without a TextView
     * with this id throws when its text is read.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    /**
     * Returns the first attached child whose TextView shows exactly the given text, or null when
     * none does.
     */
    private fun RecyclerView.row(id: Int, text: String) = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(id).text.toString() == text }

    /** The package titles home lists. */
    private fun titles() = home().requireBinding().packagesRecyclerView.texts(R.id.packageTitleTextView)

    /** The values the filters screen shows for the number of cleaners (null while its list is rebuilt). */
    private fun cleanersValue() = filters().packageFiltersRecyclerView.row(R.id.emojiTextView, "Number of cleaners")
        ?.findViewById<TextView>(R.id.filterValueTextView)?.text?.toString()

    /** Signed in with an address, home after the splash (with hot deals listed), its packages loaded. */
    private fun openHome(phone: String) {
        host.signIn(phone)
        host.addAddress()
        // The defaults are set before launch, so the app reads them at start and shows home, with
        // hot deals among the packages, right after the splash.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("show_verticals" to "false", "show_hot_deals_in_packages_list" to "true"))
        activity = host.launch()
        assertEquals(R.id.homeFragment, host.screenAfterSplash(activity))
        assertTrue(host.await { titles().isNotEmpty() })
    }

    private fun openFilters() {
        home().requireBinding().filterImageButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.packageFiltersFragment))
        // Waiting for attached rows ensures the row lookups that follow find something to click.
        assertTrue(host.await { filters().packageFiltersRecyclerView.childCount > 0 })
    }

    /** On the filters screen: the cleaners filter opened, the options tapped in turn, its Apply pressed. */
    private fun tapCleaners(vararg values: String) {
        filters().packageFiltersRecyclerView.row(R.id.emojiTextView, "Number of cleaners")!!.performClick()
        assertTrue(host.awaitScreen(activity, R.id.packageFilterOptionsFragment))
        // The cleaners filter must offer exactly two options, and Apply starts disabled because
        // none has been chosen yet.
        assertTrue(host.await { options().packageFiltersRecyclerView.childCount == 2 })
        assertFalse(options().applyOptionsButton.isEnabled)
        // Each tap toggles one option, and idling lets the next tap see the updated state; with
        // "2" applied, tapping "2" then "1" leaves "1" selected.
        for (value in values) {
            options().packageFiltersRecyclerView.row(R.id.labelTextView, value)!!.performClick()
            host.idle()
        }
        assertTrue(host.await { options().applyOptionsButton.isEnabled })
        options().applyOptionsButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.packageFiltersFragment))
        // Back on the filters screen, Apply is enabled only once the pending selection differs
        // from what is applied.
        assertTrue(host.await { filters().packageFiltersRecyclerView.childCount > 0 && filters().applyFilterButton.isEnabled })
    }

    /** "2" cleaners applied: home lists just the packages with two; on the filters screen Clear, then close: all again. */
    @Test
    fun twoCleanersAppliedListOnlyTwoCleanerPackagesAndClearUndoesIt() {
        openHome("00971501235101")
        val all = titles()
        // The expected titles are derived from the view model's packages with spsCount 2, in the
        // order the view model holds them.
        val twoCleaners = home().homeViewModel.allPackages.filter { it.packageData.spsCount == 2 }.map { it.packageData.name }
        // Guards that the filter can actually change the list: at least one two-cleaner package
        // exists, but not every package is one.
        assertTrue(twoCleaners.isNotEmpty() && twoCleaners.size < all.size)

        openFilters()
        assertEquals("Any", cleanersValue())
        tapCleaners("2")
        assertEquals("2", cleanersValue())
        filters().applyFilterButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.homeFragment))
        // On failure, the message shows the listed titles followed by the expected ones.
        assertTrue(titles().toString() + twoCleaners, host.await { titles() == twoCleaners })
        // Home's badge counts the one active filter.
        assertEquals("1", home().requireBinding().numberOfFiltersTextView.text.toString())

        openFilters()
        filters().filtersClearButton.performClick()
        assertTrue(host.await { cleanersValue() == "Any" })
        filters().packageFiltersCloseButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.homeFragment))
        assertTrue(host.await { titles() == all })
    }

    /** With "2" applied, "2" unticked and "1" ticked, the options applied, then the filters closed: home keeps "2". */
    @Test
    fun closingTheFiltersWithoutApplyKeepsTheAppliedOnes() {
        openHome("00971501235102")
        openFilters()
        tapCleaners("2")
        filters().applyFilterButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.homeFragment))
        assertTrue(host.await { titles().size == 1 })
        val applied = titles()

        openFilters()
        // With nothing changed since the last apply, Apply is disabled.
        assertFalse(filters().applyFilterButton.isEnabled)
        tapCleaners("2", "1")
        assertEquals("1", cleanersValue())
        // Closing without Apply discards the pending "1", so home keeps its list and reopening the
        // filters shows "2" again.
        filters().packageFiltersCloseButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.homeFragment))
        host.idle()
        assertEquals(applied, titles())

        openFilters()
        assertEquals("2", cleanersValue())
    }
}
