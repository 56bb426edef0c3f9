package app.payment.cardlist

import android.view.View
import com.synolin.consumer.domain.model.payment.CardData

/**
 * A tap on a saved card's row or its radio button: the row becomes the selected one and the card
 * goes to onCardClick.
 */
internal class CardClickListener(
    private val holder: PaymentCardsAdapter.CardViewHolder,
    private val card: CardData,
    private val position: Int,
    private val onCardClick: (CardData) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        (holder.bindingAdapter as? PaymentCardsAdapter)?.apply {
            selectedPosition = position
            notifyDataSetChanged()
        }
        onCardClick(card)
    }
}
