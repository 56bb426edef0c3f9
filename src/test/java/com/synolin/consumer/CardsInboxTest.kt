/*
 * Robolectric tests open the cards inbox as a signed-in customer and check what it shows and
 * sends. start sets remote-config defaults before sign-in and launch, then waits for the first
 * card sync. openInbox taps the Profile row and returns the inbox fragment, whose single child is
 * the shown category. The helpers read tab titles and row headers from that category's laid-out
 * list, pull fires the SwipeRefreshLayout listener by reflection, and the server side comes from
 * the host's fake cards server.
 */
package com.synolin.consumer

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.profile.actions.ProfileMenuListener
import cards.ui.CardCategoryFragment
import cards.ui.CardsFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.moengage.cards.ui.CardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The cards inbox, from the signed-in app's start: Profile tab → Inbox (profile_show_news_feed on). */
@RunWith(RobolectricTestRunner::class)
class CardsInboxTest {
    /**
     * Fresh for each test. Some tests change its server's card set before start.
     */
    private lateinit var host: AppHost

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    private fun start(phone: String): MainActivity {
        // The defaults are set first, before sign-in and launch, so the app starts with the news
        // feed on and verticals off.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("show_verticals" to "false", "profile_show_news_feed" to "true"))
        host.signIn(phone)
        return host.launch().also { host.screenAfterSplash(it); host.awaitCards() }
    }

    /** The Inbox row tapped on the Profile tab, once the inbox has synced and shows its first category. */
    private fun openInbox(activity: MainActivity): CardsFragment {
        // The lambda picks the Inbox row's action view from the profile binding.
        host.openProfileRow(activity, R.id.newsFeedFragment) { it.includeProfileInbox.actionView }
        host.awaitCards()
        return host.profileScreen(activity)
    }

    private fun tabs(inbox: androidx.fragment.app.Fragment) =
        inbox.requireView().findViewById<TabLayout>(R.id.tabs).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    /**
     * single() fails if the inbox holds no child fragment or more than one.
     */
    private fun category(inbox: androidx.fragment.app.Fragment) = inbox.childFragmentManager.fragments.single() as CardCategoryFragment

    /** The shown category's rows, laid out: each row's header. */
    private fun headers(inbox: androidx.fragment.app.Fragment): List<String> {
        host.awaitCards()
        // The !! fails if the category has no list yet. laidOut binds the rows so each position
        // has a holder.
        val list = category(inbox).recyclerView!!.laidOut()
        // The count comes from the adapter, so every row must be bound or the !! fails.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.header).text.toString() }
    }

    private fun row(inbox: androidx.fragment.app.Fragment, position: Int) =
        category(inbox).recyclerView!!.laidOut().findViewHolderForAdapterPosition(position)!!.itemView

    /** A pull down on the shown category's list, as the gesture starts it; the sync run out. */
    private fun pull(inbox: androidx.fragment.app.Fragment) {
        val layout = category(inbox).refreshLayout!!
        // Refreshing is set by hand because no gesture runs. The sync must clear it, which the
        // last line checks.
        layout.isRefreshing = true
        // mListener is SwipeRefreshLayout's private listener field, read by reflection because the
        // class offers no getter for it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.awaitCards()
        assertFalse(layout.isRefreshing)
    }

    /**
     * The number of card fetches so far, compared before and after a pull.
     */
    private fun cardGets() = host.server.requests.count { it.path == "/moengage/v1/cards/get" }

    @Test
    fun theInboxShowsOneTabPerCategoryAndTheirCards() {
        // Makes the server send the All tab too, which gives the three titles below.
        host.server.moengage.showAllTab = true
        val inbox = openInbox(start("00971501235720"))

        assertEquals(listOf("All", "Offers", "News"), tabs(inbox))
        // The pinned card first.
        val all = headers(inbox)
        assertEquals("Welcome offer", all.first())
        // Compared as a set, since only the pinned card's place is fixed.
        assertEquals(setOf("Welcome offer", "AC maintenance is here", "Weekend deal"), all.toSet())
        assertEquals("10% off your first home cleaning", row(inbox, 0).findViewById<TextView>(R.id.message).text.toString())
        // Tab 2 is News. Selecting it replaces the child category fragment.
        inbox.requireView().findViewById<TabLayout>(R.id.tabs).run { selectTab(getTabAt(2)) }
        host.idle()
        assertEquals(listOf("AC maintenance is here"), headers(inbox))
    }

    @Test
    fun withNoCategoriesTheInboxShowsItsNoCardsView() {
        // With no cards there are no categories, so the no-cards view is visible and the category
        // container is gone.
        host.server.moengage.clearCards()
        val inbox = openInbox(start("00971501235721"))

        assertEquals(View.VISIBLE, inbox.requireView().findViewById<View>(R.id.noCards).visibility)
        assertEquals(View.GONE, inbox.requireView().findViewById<View>(R.id.categoryContainer).visibility)
    }

    @Test
    fun aCardsButtonOpensItsUrlAndTheServerLearnsOfTheClick() {
        val phone = "00971501235722"
        val activity = start(phone)
        val inbox = openInbox(activity)
        // Row 0 is the pinned welcome offer, shown as not yet clicked.
        assertEquals(View.VISIBLE, row(inbox, 0).findViewById<View>(R.id.unClickedIndicator).visibility)

        row(inbox, 0).findViewById<Button>(R.id.ctaButton).performClick()
        // The button starts a VIEW intent with the card's URL and clears the unclicked mark.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/offers/welcome?code=WELCOME10", opened.dataString)
        assertEquals(View.GONE, row(inbox, 0).findViewById<View>(R.id.unClickedIndicator).visibility)

        // The click is checked on the server after a pull past the interval.
        host.passCardsTime(120)
        pull(inbox)
        val uniqueId = host.server.customer(phone)!!["id"].toString()
        assertEquals(true, host.server.moengage.stats(uniqueId, "welcome-offer")!!["is_clicked"])
    }

    @Test
    fun aDeletedCardLeavesTheListAndStaysGone() {
        val phone = "00971501235723"
        val activity = start(phone)
        var inbox = openInbox(activity)

        // A long click opens a dialog whose first item is Delete.
        row(inbox, 0).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete", dialog.listView.adapter.getItem(0))
        shadowOf(dialog).clickOnItem(0)
        // The pinned card leaves the list at once, and Weekend deal remains.
        assertEquals(listOf("Weekend deal"), headers(inbox))
        val delete = host.server.requests.last { it.path == "/moengage/v1/cards/user/delete" }
        assertTrue(delete.body, delete.body.contains("welcome-offer"))
        val uniqueId = host.server.customer(phone)!!["id"].toString()
        assertEquals(setOf("welcome-offer"), host.server.moengage.deletedIds(uniqueId))

        // Back leaves the inbox. Opening it again rebuilds the list, which must still lack the
        // deleted card.
        activity.onBackPressed()
        inbox = openInbox(activity)
        assertEquals(listOf("Weekend deal"), headers(inbox))
    }

    @Test
    fun aPullPastTheIntervalShowsANewCardAndOneWithinItAsksNothing() {
        val inbox = openInbox(start("00971501235724"))
        // Published on the server after the opening sync.
        host.server.moengage.publishCard("flash-sale", "Offers", "Flash sale", "Half price today")

        val gets = cardGets()
        // A pull within the interval sends no fetch and shows nothing new.
        pull(inbox)
        assertEquals(gets, cardGets())
        assertEquals(listOf("Welcome offer", "Weekend deal"), headers(inbox))

        // After 120 more, a pull fetches exactly once and shows the new card.
        host.passCardsTime(120)
        pull(inbox)
        assertEquals(gets + 1, cardGets())
        assertEquals(setOf("Welcome offer", "Flash sale", "Weekend deal"), headers(inbox).toSet())
    }

    @Test
    fun theProfilesInboxActionOpensCardActivityWithTheSameTabs() {
        val activity = start("00971501235725")
        host.openProfileTab(activity)
        // The listener is built on the Profile screen and clicked directly with a null view, and
        // it starts CardActivity.
        ProfileMenuListener(host.profileScreen(activity), 0).onClick(null)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CardActivity::class.java.name, intent.component!!.className)

        // The started intent is fed to a Robolectric-built CardActivity, which is set up through
        // resume.
        val cards = Robolectric.buildActivity(CardActivity::class.java, intent).setup().get()
        host.awaitCards()
        val inbox = cards.supportFragmentManager.findFragmentById(R.id.feedFragment) as CardsFragment
        // There is no All tab here, because this test leaves showAllTab unset.
        assertEquals(listOf("Offers", "News"), tabs(inbox))
        assertEquals(listOf("Welcome offer", "Weekend deal"), headers(inbox))
    }
}
