package com.moengage.cards.ui.adapter

import android.view.ViewGroup
import androidx.annotation.Keep
import th.Card
import cardholder.CardHolderBase
import adapters.CardListAdapter

/**
 * Implemented to supply custom card views. The value from getItemViewType for a card is the
 * viewType later passed to onCreateViewHolder, so both must agree on the same set of types.
 */
@Keep
abstract class CardAdapter {
    /**
     * [onCreateViewHolder] creates the view holder for a card.
     *
     * @param viewGroup: Parent of each item.
     * @param viewType: Type of view to be inflated.
     */
    abstract fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardHolderBase?

    /**
     * [onBindViewHolder] binds a card to its view holder.
     *
     * @param holder view holder for the card.
     * @param position card position.
     * @param card: Card item.
     * @param adapter: adapter holding the card list.
     */
    abstract fun onBindViewHolder(holder: CardHolderBase, position: Int, card: Card, adapter: CardListAdapter)

    /**
     * Returns the view type to use in [onCreateViewHolder].
     *
     * @param position: card position.
     * @param card: Card item.
     */
    abstract fun getItemViewType(position: Int, card: Card): Int
}
