/*
 * Carries out card actions for one SDK instance against the instance's cached repository: writing
 * a card's state, reporting deliveries, and clearing data on logout. Each method catches any
 * exception and logs it instead of throwing. Log text comes from small function objects that read
 * the public tag.
 */
package cards

import android.content.Context
import cache.CardsCache
import core.SdkInstance
import state.CardData
import app.core.utils.AppUtils
import app.sdk.AppServices
import app.sdk.SdkInstanceManager
import core.properties.CoreAttributeTracker
import model.CardType

/**
 * Handles all business logic for `Cards`
 */
class CardsBusinessLogic(private val sdkInstance: SdkInstance) {

    val tag: String = "CardsCore_1.2.0_CardsBL"

    /**
     * Passes the card's campaign state, pinned flag and expiry from its meta data to the cached
     * repository, keyed by cardId.
     */
    fun updateCardState(context: Context, card: CardData) {
        try {
            sdkInstance.logger.log {
                "$tag updateCardState() : $card"
            }
            val cardsCache = CardsCache.repository(context, sdkInstance)
            val metaData = card.metaData
            cardsCache.updateCardState(
                card.cardId,
                metaData.campaignState,
                metaData.isPinned,
                metaData.expiry
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(
                1,
                e
            ) {
                " updateCardState() : $tag"
            }
        }
    }

    /**
     * The delivery task (first written as a_2's case 18): each active, unexpired stored card is
     * tracked as MOE_CARD_DELIVERED (with its meta data and category) and marked delivered, so its
     * first_delivered reaches the server.
     */
    fun trackCardDelivered(context: Context) {
        try {
            sdkInstance.logger.log(message = TrackDeliveredMessage(this))
            val repository = CardsCache.repository(context, sdkInstance)
            // Only ACTIVE cards are considered. Expiry is then checked against one timestamp taken
            // before the loop.
            val cards = repository.getCards().filter { it.status == CardType.ACTIVE }
            val expiryChecker = CardExpiryChecker(sdkInstance.logger)
            val currentTime = AppUtils.getCurrentTimeSeconds()
            CardParser(sdkInstance.logger).toCardMetas(cards).filter { expiryChecker.isValid(it, currentTime) }.forEach { card ->
                val attributes = CoreAttributeTracker()
                // Each meta-data entry becomes an event attribute named by its key; addAttribute
                // takes the value first.
                card.metaData.forEach { (name, value) -> attributes.addAttribute(value, name) }
                attributes.addAttribute(card.category, "card_category")
                // When no instance is registered for this app id, the event is skipped, but
                // markDelivered still runs for the card.
                SdkInstanceManager.getInstance(sdkInstance.meta.appId)?.let {
                    AppServices.getSessionHolder(it).trackEvent(context, "MOE_CARD_DELIVERED", attributes)
                }
                repository.markDelivered(card.key)
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e, TrackDeliveredErrorMessage(this))
        }
    }

    /** The customer signed out: the instance's stored cards and cache are wiped. */
    fun onLogout(context: Context) {
        try {
            sdkInstance.logger.log(message = LogoutMessage(this))
            CardsCache.repository(context, sdkInstance).clear()
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e, LogoutErrorMessage(this))
        }
    }
}
