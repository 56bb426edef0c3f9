// Stand-in for the MoEngage cards SDK's inbox list adapter (the MoEngage SDK is not served here):
// one BasicViewHolder row per card; deleting a card drops its row and tells the cards controller.
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.SdkInstance
import cardholder.CardHolderBase
import cards.core.CardsInstanceProvider
import cardsui.AsyncImageLoader
import com.moengage.cards.ui.internal.adapter.BasicViewHolder
import com.synolin.consumer.R
import model.CardItem

class CardListAdapter(
    private val activity: Activity,
    private val sdkInstance: SdkInstance,
    private val onEmpty: () -> Unit
) : RecyclerView.Adapter<CardHolderBase>() {
    @JvmField var cards: MutableList<CardItem> = mutableListOf()

    private val imageLoader = AsyncImageLoader(sdkInstance)

    override fun getItemCount() = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolderBase =
        BasicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.moe_card_basic, parent, false), sdkInstance)

    override fun onBindViewHolder(holder: CardHolderBase, position: Int) =
        holder.onBind(activity, cards[position], imageLoader, position, this)

    /** Rows are bound with their position, so the rest are bound again after one goes. */
    fun deleteCard(position: Int, card: CardItem) {
        cards.remove(card)
        notifyDataSetChanged()
        CardsInstanceProvider.getController(sdkInstance).deleteCard(activity.applicationContext, card.key)
        if (cards.isEmpty()) onEmpty()
    }
}
