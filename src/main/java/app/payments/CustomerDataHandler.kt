/*
 * Renders the customer's balance, formatted with its currency, into the payments screen subtitle
 * once a load succeeds. On failure it shows a snackbar instead. Other resource states are ignored.
 */
package app.payments

import app.common.wrapInLtrMarks
import app.connectivity.PriceFormatter
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.payment.payments.PaymentsFragment

/**
 * Updates UI with balance currency from customerData.
 **/
internal class CustomerDataHandler(private val fragment: PaymentsFragment) :
    (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.state is ResourceState.Success) {
            // If the success carries no data, the handler returns and the subtitle keeps its
            // previous text.
            val customerData = resource.data as CustomerData? ?: return
            with(fragment.requireBinding()) {
                // A null currencyData is passed to PriceFormatter as an empty string.
                subtitleView.text = PriceFormatter.formatPrice(
                        price = customerData.balance,
                        currency = customerData.currencyData.orEmpty()
                    ).wrapInLtrMarks()
            }
        } else if (resource.state is ResourceState.Failure) {
            // The general API error text is the fallback handed to valueOrDefault.
            val errorText = resource.valueOrDefault(
                fragment.getString(R.string.error_api_general)
            )
            fragment.showSnackbar(errorText)
        }
    }
}
