package app.payments

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.payment.payments.PaymentsFragment

internal class CardRemovedHandler(
    private val fragment: PaymentsFragment
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.state is ResourceState.Success) {
            // Success data is the removed row's position; null means nothing is removed.
            val position = resource.data as Int? ?: return
            with(fragment.paymentsCardsAdapter) {
                // Remove from the list before notifying, so the adapter count matches the reported
                // removal. An out-of-range position throws.
                // The adapter's list is the view model's (a MutableList), so the card leaves both.
                (cards as MutableList).removeAt(position)
                notifyItemRemoved(position)
            }
        } else if (resource.state is ResourceState.Failure) {
            // Failure shows the error text, with the general API error as fallback.
            val errorText = resource.valueOrDefault(
                fragment.getString(R.string.error_api_general)
            )
            fragment.showSnackbar(errorText)
        }
    }
}
