// Stand-in for the MoEngage cards SDK's card event properties (the MoEngage SDK is not served here).
package app.core.utils

import core.properties.CoreAttributeTracker
import model.CardItem

/** The card's id and category, as its events carry them. */
fun addCardProperties(card: CardItem, properties: CoreAttributeTracker) {
    properties.addAttribute(card.key, "card_id")
    properties.addAttribute(card.category, "category")
}
