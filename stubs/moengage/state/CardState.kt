// Stand-in for the MoEngage cards SDK's card status reader (the MoEngage SDK is not served here).
package state

import model.CardType

/** The status a card's "status" names; an unknown one is inactive. */
fun statusOf(status: String): CardType = CardType.values().firstOrNull { it.name == status } ?: CardType.INACTIVE
