// Stand-in for the MoEngage cards SDK's expiry check (the MoEngage SDK is not served here).
package cards

import logging.SdkLogger
import model.CardCategory

internal class CardExpiryChecker(private val logger: SdkLogger) {
    /** A card with no expiry (-1), or one expiring after [nowSeconds], shows. */
    fun isValid(card: CardCategory, nowSeconds: Long): Boolean =
        (card.expireAt == -1L || card.expireAt > nowSeconds).also { if (!it) logger.log { "CardExpiryChecker expired: ${card.key}" } }
}
