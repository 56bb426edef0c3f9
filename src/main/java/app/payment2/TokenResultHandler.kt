/*
 * Handles the payment token request for the add-card form, setting the loading flag while it runs
 * and clearing it on success or failure.
 */
package app.payment2

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.PaymentTokenData
import com.synolin.consumer.payment.card.AddCardFragment

class TokenResultHandler(private val fragment: AddCardFragment) : (Resource<PaymentTokenData>) -> Unit {
    override fun invoke(resource: Resource<PaymentTokenData>) {
        // A success starts the card token job only when data is present and the form is valid, and
        // otherwise only clears loading. A failure passes the general API error as the snackbar
        // default.
        when (val state = resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> { fragment.viewModel.setLoading(false); resource.data?.let { if (fragment.viewModel.isFormValid()) { fragment.viewModel.launchAsync(GetCardTokenAsyncJob(fragment.viewModel)::invoke) } } }
            is ResourceState.Failure -> { fragment.viewModel.setLoading(false); fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general))) }
        }
    }
}
