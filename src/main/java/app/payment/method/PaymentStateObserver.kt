/*
 * Reacts to the card-list resource. On success it builds a card adapter wired to the fragment's
 * view model and shows it in the list. On failure it shows a snackbar, and it ignores every other
 * state. Card selection checks, card choice and CVV edits all go to the view model, while CVV help
 * and retry are handed to OpenCvvHelpAction and OnPaymentRetryAction.
 */
package app.payment.method

import androidx.recyclerview.widget.LinearLayoutManager
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.CardData
import com.synolin.consumer.payment.method.PaymentMethodFragment
import app.common.setAdapterWithEmptyState
import app.common.valueOrDefault
import app.payment.cardlist.PaymentCardsAdapter
import app.ui.base.Resource
import app.ui.base.ResourceState

internal class PaymentStateObserver(
    private val fragment: PaymentMethodFragment
) : (Resource<List<CardData>>) -> Unit {
    override fun invoke(resource: Resource<List<CardData>>) {
        when (resource.state) {
            is ResourceState.Success -> {
                // A success without data stops here, leaving the list and the selection untouched.
                val data = resource.data ?: return
                fragment.context?.let { context ->
                    val layoutManager = LinearLayoutManager(context)
                    // A card counts as selected when its token equals the selected card's id, and
                    // orEmpty turns a missing selection into an empty id before the comparison.
                    // CVV input is trimmed before it reaches the view model.
                    val adapter = PaymentCardsAdapter(
                        data,
                        { token: String? -> token == fragment.viewModel.selectedCard?.id.orEmpty() },
                        { card: CardData -> fragment.viewModel.setPaymentMethod(card) },
                        { cvv: String ->
                            fragment.viewModel.updateCvv(cvv.trim())
                        },
                        OpenCvvHelpAction(fragment),
                        OnPaymentRetryAction(fragment)
                    )
                    fragment.requireBinding().listView.apply {
                        setHasFixedSize(true)
                        this.layoutManager = layoutManager
                    }
                    fragment.requireBinding().apply {
                        listView.setAdapterWithEmptyState(emptyState, adapter)
                    }
                }
                // This runs even when the fragment has no context. It defaults the selection to
                // the first card, or to null when the list is empty.
                if (fragment.viewModel.selectedCard == null)
                    fragment.viewModel.setPaymentMethod(data.firstOrNull())
            }
            is ResourceState.Failure -> {
                // valueOrDefault gets the general API error string as its fallback text.
                fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
            else -> Unit
        }
    }
}
