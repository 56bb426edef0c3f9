// Stand-in for the MoEngage cards SDK's template container (the MoEngage SDK is not served here):
// a card's widgets, the actions a tap on the card runs, and its background colour.
package cardmodel

import cardaction.CardAction

class CardPayload(val widgets: List<BasicPayload>, val actions: List<CardAction>, val template: ContainerStyle?)

class ContainerStyle(val backgroundColor: String?)
