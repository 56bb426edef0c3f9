/*
 * Handles any Resource, whatever its data type, by driving the wallet screen's loading flag and
 * error snackbar. On success the data is ignored and the currency text view is refreshed from the
 * fragment's getInitialAmount.
 */
package app.wallet.balance

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.payment.wallet.WalletBalanceFragment

class WalletStateHandler(private val fragment: WalletBalanceFragment) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)

            is ResourceState.Success -> {
                fragment.viewModel.setLoading(false)
                fragment.requireBinding().currencyTextView.text = fragment.getInitialAmount()
            }

            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                // The general API error string is passed as the default to valueOrDefault.
                fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
        }
    }
}
