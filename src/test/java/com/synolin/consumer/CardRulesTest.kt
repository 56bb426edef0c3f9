/*
 * Robolectric tests check how the cards SDK filters, orders and keeps cards served by the host's
 * fake cards server. Cards are published on that server before start, which signs in, launches
 * past the splash and waits for the opening sync. Results are then read from the SDK's repository
 * by category. pull advances the host's card clock and runs a pull-to-refresh through the SDK
 * controller, and the server's request log shows what the SDK sent.
 */
package com.synolin.consumer

import app.core.utils.AppUtils
import app.sdk.SdkInstanceManager
import cardmodel.SyncResult
import cards.core.CardsInstanceProvider
import cards.listener.CardActionListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import promo.model.RefreshTrigger

/** The cards the app keeps from the cards server, from its signed-in start (synced at app open): expiry, pinning, failures, deletion. */
@RunWith(RobolectricTestRunner::class)
class CardRulesTest {
    /**
     * Rebuilt for each test, together with its fake cards server.
     */
    private lateinit var host: AppHost
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The !! fails if this is read before the app has created the default SDK instance, so it is
     * used only after start.
     */
    private val sdk get() = SdkInstanceManager.defaultInstance!!

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    private fun start(phone: String) = host.run {
        signIn(phone)
        screenAfterSplash(launch())
        awaitCards()
    }

    /**
     * Card keys in the order the repository returns for the category, which the tests treat as the
     * display order.
     */
    private fun shown(category: String) = CardsInstanceProvider.getRepository(context, sdk).cardsByCategory(category).map { it.key }

    /** A pull to refresh, once the server's intervals have passed; whether it changed the cards (null: not told). */
    private fun pull(): Boolean? {
        host.passCardsTime(1000)
        var changed: Boolean? = null
        CardsInstanceProvider.getController(sdk).fetchCards(context, RefreshTrigger.PULL_TO_REFRESH, object : CardActionListener {
            // changed stays null if the listener is not called before awaitCards returns. A null
            // result also gives null.
            override fun onComplete(result: SyncResult?) { changed = result?.hasUpdates }
        })
        host.awaitCards()
        return changed
    }

    @Test
    fun expiredAndUnreadableCardsAreHiddenAndThePinnedCardComesFirst() {
        val phone = "00971501235710"
        val now = AppUtils.getCurrentTimeSeconds()
        host.server.moengage.run {
            // Three cards that must not show: one whose expire_at passed an hour ago, one that
            // expires a second after delivery, and one with no display controls.
            publishCard("past", "Offers", "Gone", "Expired an hour ago", displayControls = mapOf("expire_at" to now - 3600))
            publishCard("brief", "Offers", "Short", "Expires a second after delivery", displayControls = mapOf("expire_after_delivered" to 1))
            publishCard("bare", "News", "No controls", "Has no display_controls", displayControls = null)
            // The newest card, yet the pinned one stays first.
            host.passCardsTime(5)
            publishCard("dated", "Offers", "Still on", "Expires tomorrow", displayControls = mapOf("expire_at" to now + 86400, "expire_after_delivered" to 1))
        }
        start(phone)
        // Moves the card clock 120 on, so the one-second card has expired since delivery.
        host.passCardsTime(120)

        // welcome-offer is the pinned card and stays ahead of the newer dated card. weekend-deal
        // comes from the server's own set.
        assertEquals(listOf("welcome-offer", "dated", "weekend-deal"), shown("Offers"))
        assertEquals(listOf("ac-news"), shown("News"))
        // The customer's server id, which the cards request must carry as unique_id.
        val uniqueId = host.server.customer(phone)!!["id"].toString()
        assertTrue(host.server.requests.any { it.method == "POST" && it.path == "/moengage/v1/cards/get" &&
            JSONObject(it.body).getString("unique_id") == uniqueId })
    }

    @Test
    fun aFailedSyncKeepsTheCardsAndADeletedCardStaysGone() {
        val phone = "00971501235711"
        start(phone)
        val uniqueId = host.server.customer(phone)!!["id"].toString()
        val offers = shown("Offers")
        assertEquals(listOf("welcome-offer", "weekend-deal"), offers)

        // Card fetches now answer 500.
        host.server.moengage.failCards(500)
        val gets = host.server.requests.count { it.path == "/moengage/v1/cards/get" }
        // The failed pull reports false rather than null: the listener does get a result, one with
        // no updates.
        assertEquals(false, pull())
        // Exactly one more fetch was made, so the pull did reach the server before failing.
        assertEquals(gets + 1, host.server.requests.count { it.path == "/moengage/v1/cards/get" })
        assertEquals(offers, shown("Offers"))

        host.server.moengage.failCards(null)
        // The repository drops the card at once, before awaitCards lets the delete request go out.
        CardsInstanceProvider.getController(sdk).deleteCard(context, "weekend-deal")
        assertEquals(listOf("welcome-offer"), shown("Offers"))
        host.awaitCards()
        val delete = host.server.requests.last { it.path == "/moengage/v1/cards/user/delete" }
        // The delete body nests the id at data[0].card_ids[0].
        assertEquals("weekend-deal", JSONObject(delete.body).getJSONArray("data").getJSONObject(0).getJSONArray("card_ids").getString(0))
        // The server records the deletion under this customer's id.
        assertEquals(setOf("weekend-deal"), host.server.moengage.deletedIds(uniqueId))
        // Republished (changed) on the server, the card still does not come back to this customer.
        host.server.moengage.publishCard("weekend-deal", "Offers", "Weekend deal", "Now 20% off")
        pull()
        assertFalse("weekend-deal" in shown("Offers"))
    }
}
