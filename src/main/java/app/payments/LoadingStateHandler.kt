/*
 * Forwards every loading flag to the view model. When the flag turns false, it rebuilds the card
 * list from whatever cards cardsLiveData currently holds. A swipe goes from SwipeActionCallback to
 * CardDeleteHandler, then to the settings confirmation, then to CardStatusCheck, which sends the
 * row position to deleteCardActor. CardRemovedHandler later edits the same adapter stored on the
 * fragment.
 */
package app.payments

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.setAdapterWithEmptyState
import app.ui.swipe.SwipeActionCallback
import com.synolin.consumer.R
import com.synolin.consumer.payment.payments.PaymentsFragment
import ui.payment.cards.CardListAdapter

/**
 * Updates the loading state and, once loading has finished, sets up the card list with swipe-to-delete.
 **/
internal class LoadingStateHandler(private val fragment: PaymentsFragment) :
    (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.viewModel.setLoading(isLoading)

        if (!isLoading) {
            // With no live data value or no data, the list falls back to an empty one, so the
            // adapter always gets a list.
            val cards = fragment.viewModel.cardsLiveData.value?.data ?: ArrayList()
            // run returns the binding itself, so cardListAdapter holds the view binding, while the
            // new adapter is stored on the fragment.
            val cardListAdapter = fragment.requireBinding().run {
                fragment.paymentsCardsAdapter = CardListAdapter(cards)
                this
            }

            val actionColor = ContextCompat.getColor(fragment.requireContext(), R.color.failureGradientEnd)
            val actionTextColor = ContextCompat.getColor(fragment.requireContext(), R.color.white)
            val actionText = fragment.getString(R.string.payments_delete)
            // The subhead font size, converted to pixels as a float, is used for the swipe label.
            val actionTextSize = fragment.resources
                .getDimensionPixelSize(R.dimen.font_size_subhead)
                .toFloat()
            val swipeCallback = SwipeActionCallback(
                actionText,
                actionTextSize,
                actionColor,
                actionTextColor,
                CardDeleteHandler(fragment)
            )

            cardListAdapter.cardsRecyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(fragment.requireContext())
                // The fragment's adapter is used here so that later removals reach the adapter
                // this list shows.
                setAdapterWithEmptyState(cardListAdapter.paymentsListEmptyStateView, fragment.paymentsCardsAdapter)
                addItemDecoration(SwipeBackgroundDecoration(swipeCallback))
            }

            // The same callback instance drives the swipe gesture and the overlay the decoration
            // paints.
            ItemTouchHelper(swipeCallback).attachToRecyclerView(cardListAdapter.cardsRecyclerView)
        }
    }
}
