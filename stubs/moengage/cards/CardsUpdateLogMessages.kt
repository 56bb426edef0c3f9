// Stand-in for the MoEngage cards UI's log texts for a category's list update (the MoEngage SDK is not served here).
package cards

import cards.ui.CardCategoryFragment

class CardsUpdateLogMessage(private val fragment: CardCategoryFragment) : () -> String {
    override fun invoke() = "${fragment.logTag()} onChanged() : updating cards"
}

class EmptyCardsLogMessage(private val fragment: CardCategoryFragment) : () -> String {
    override fun invoke() = "${fragment.logTag()} onChanged() : no cards, showing the empty state"
}

class CardsUpdateErrorLogMessage(private val fragment: CardCategoryFragment) : () -> String {
    override fun invoke() = "${fragment.logTag()} onChanged() : "
}
