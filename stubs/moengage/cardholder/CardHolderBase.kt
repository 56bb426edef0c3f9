// Stand-in for the MoEngage cards SDK's card view holder base (the MoEngage SDK is not served here).
package cardholder

import adapters.CardListAdapter
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cardsui.AsyncImageLoader
import model.CardItem

/** A card row of the inbox list: onBind shows the card at position. */
abstract class CardHolderBase(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun getView(): View

    internal abstract fun onBind(
        activity: Activity,
        card: CardItem,
        imageLoader: AsyncImageLoader,
        position: Int,
        cardListAdapter: CardListAdapter
    )
}
