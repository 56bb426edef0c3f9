/*
 * Builds the onCardShown log line from the business-logic tag and the card's text.
 */
package cards

import kotlin.jvm.internal.Lambda
import state.CardData

internal class CardShownMessage(val businessLogic: CardsBusinessLogic, val card: CardData) : Lambda<String>(0), () -> String {
    override fun invoke(): String =
        businessLogic.tag + " onCardShown() : Card " + card
}
