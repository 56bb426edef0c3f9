/*
 * Shows one selectable row per payment card, followed by a single CVV entry row, and routes each
 * row's events to the constructor callbacks. Row count, view type and holder creation share one
 * layout rule. Cards occupy positions 0 to cards.size - 1 and the CVV row sits at cards.size, so 3
 * cards give 4 rows. Whether a card is checked comes from selectedPosition and cardFilter
 * together.
 */
package app.payment.cardlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setOnEditorActionCallback
import app.common.setOnTouchCallback
import app.common.setVisibleIf
import com.synolin.consumer.R
import com.synolin.consumer.databinding.ListItemCvvBinding
import com.synolin.consumer.databinding.ListItemSelectablePaymentCardBinding
import com.synolin.consumer.domain.model.payment.CardData

class PaymentCardsAdapter(
        private val cards: List<CardData>,
        private val cardFilter: (String?) -> Boolean,
        private val onCardClick: (CardData) -> Unit,
        private val onCvvUpdated: (String) -> Unit,
        private val onShowCvvDialogClick: () -> Unit,
        private val onCvvDoneClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * NO_POSITION (-1) matches no row, so until it is set only cardFilter can check a card.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    val hasAddItem = true

    override fun getItemCount(): Int {
        // An empty card list yields no rows at all, not even the CVV row.
        return if (cards.isEmpty()) cards.size else cards.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == cards.size) VIEW_TYPE_CVV else VIEW_TYPE_CARD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardViewHolder -> {
                val card = cards[position]
                // hasAddItem is always true, so radio buttons are always shown and the block below
                // always runs.
                val enableRadioButtons = hasAddItem
                with(holder.binding) {
                    cardVendorTextView.text = card.vendor.orEmpty()
                    cardLastDigitsTextView.text = card.last4Digits.orEmpty()
                    cardRadioButton.setVisibleIf(enableRadioButtons)
                }

                if (enableRadioButtons) {
                    with(holder) {
                        // More than one card can appear checked when cardFilter accepts ids
                        // besides the selected row's card.
                        binding.cardRadioButton.isChecked = selectedPosition == position
                                || cardFilter(card.id)
                        // The radio button and the whole row each get their own CardClickListener
                        // built from the same holder, card and position.
                        binding.cardRadioButton
                                .setOnClickListener(CardClickListener(holder, card, position, onCardClick))
                        binding.root
                                .setOnClickListener(CardClickListener(holder, card, position, onCardClick))
                    }
                }
            }
            is CvvViewHolder -> {
                // Each text change sends the full text to onCvvUpdated, the touch callback runs
                // onShowCvvDialogClick and the editor-action callback runs onCvvDoneClick.
                with(holder.binding.cvvCodeEditText) {
                    addTextChangedListener(TextChangedWatcher(onCvvUpdated))
                    setOnTouchCallback(EditTextActionAdapter(onShowCvvDialogClick))
                    setOnEditorActionCallback(NoArgActionWrapper(onCvvDoneClick))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_CARD inflates the CVV row.
        return if (viewType == VIEW_TYPE_CARD) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_selectable_payment_card, parent, false)
            CardViewHolder(ListItemSelectablePaymentCardBinding.bind(view))
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_cvv, parent, false)
            CvvViewHolder(ListItemCvvBinding.bind(view))
        }
    }

    inner class CardViewHolder(val binding: ListItemSelectablePaymentCardBinding) :
            RecyclerView.ViewHolder(binding.root)

    inner class CvvViewHolder(val binding: ListItemCvvBinding) :
            RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_CARD = 0
        private const val VIEW_TYPE_CVV = 1
    }
}
