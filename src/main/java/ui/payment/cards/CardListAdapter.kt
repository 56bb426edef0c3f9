/*
 * Lists the payment cards in the list given at construction, one row per card. Each row shows
 * last4Digits as its title and vendor as its value, and shows empty text when either is null.
 * Every row uses the same layout, so viewType is ignored when holders are created.
 */
package ui.payment.cards

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synolin.consumer.payment.databinding.ListItemPaymentCardBinding
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.CardData

class CardListAdapter(val cards: List<CardData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class CardViewHolder(val binding: ListItemPaymentCardBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).binding.apply {
            val cardData = cards[position]
            titleView.text = cardData.last4Digits ?: ""
            valueView.text = cardData.vendor ?: ""
        }
    }

    override fun getItemCount(): Int {
        return cards.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dateView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_payment_card, parent,false)
        val binding = ListItemPaymentCardBinding.bind(dateView)
        return CardViewHolder(binding)
    }

}
