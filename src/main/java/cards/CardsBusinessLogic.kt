package cards

import android.content.Context
import cache.CardsCache
import core.SdkInstance
import state.CardData

/**
 * Handles all business logic for `Cards`
 */
class CardsBusinessLogic(private val sdkInstance: SdkInstance) {

    val tag: String = "CardsCore_1.2.0_CardsBL"

    /**
     * Persists the card's campaign state, pin flag and expiry through the cache repository.
     * Exceptions are logged and never rethrown to the caller.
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
}
