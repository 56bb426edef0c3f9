/*
 * Routes each card tokenization state to the add-card form, setting the loading flag while loading
 * and clearing it for success or failure.
 */
package app.payment2

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.CardTokenData
import com.synolin.consumer.payment.card.AddCardFragment

class AddCardResultHandler(private val fragment: AddCardFragment) : (Resource<CardTokenData>) -> Unit {
    override fun invoke(resource: Resource<CardTokenData>) {
        // Success with data launches a new card transaction job on the view model, while null data
        // only clears loading; failure passes the card-adding error text to valueOrDefault as the
        // snackbar default.
        when (val state = resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> { fragment.viewModel.setLoading(false); resource.data?.let { fragment.viewModel.launchAsync(StartNewCardTransactionAsyncJob(fragment.viewModel)::invoke) } }
            is ResourceState.Failure -> { fragment.viewModel.setLoading(false); fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.card_adding_error))) }
        }
    }
}
