package app.connectivity

import com.synolin.consumer.domain.model.payment.TransactionType

/** The add-card link's step after payments opened: the card form, as Payments' Add card opens it. */
class NavigateToAddCardAction(val handler: DeepLinkRouter) : () -> Unit {
    override fun invoke() {
        handler.navigationManager.openAddCard(TransactionType.ADD_CARD)
    }
}
