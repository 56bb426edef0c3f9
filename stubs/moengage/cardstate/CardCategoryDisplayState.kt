// Stand-in for the MoEngage cards UI's category screen state (the MoEngage SDK is not served here).
package cardstate

/** The cards a category shows, as HeaderObserver applies them. */
class CardCategoryDisplayState(@JvmField val cards: List<model.CardItem>)
