/*
 * Reacts to each payment token result on the wallet balance screen by setting the view model's
 * loading flag and, on success, choosing the next navigation step. Loading sets the flag, and both
 * success and failure clear it. Successful data leads to one of two destinations, depending on
 * whether the user already has cards. Both destinations receive the token, payment type, currency
 * and the amount re-parsed from the view model.
 */
package app.wallet.balance

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.R.id as ViewIds
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.payment.PaymentTokenData
import com.synolin.consumer.domain.model.payment.TransactionType
import com.synolin.consumer.payment.wallet.WalletBalanceFragment

class PaymentStateHandler(private val fragment: WalletBalanceFragment) : (Resource<PaymentTokenData>) -> Unit {
    override fun invoke(resource: Resource<PaymentTokenData>) {
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.viewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.viewModel.setLoading(false)
                // A success with null data clears loading but navigates nowhere.
                resource.data?.let {
                    if (fragment.navArgs.hasUserCards) {
                        fragment.navigator.openPaymentMethod(
                            topUpPaymentToken = it.token,
                            amount = fragment.viewModel.parseAmount().toFloat(),
                            topUpPaymentType = it.paymentType,
                            currency = it.currency
                        )
                    } else {
                        // Without saved cards, the add-card route gets the amount as a Double
                        // string, e.g. "12.5" stays "12.5" and empty input becomes "0.0".
                        fragment.navigator.openAddCard(
                            transactionType = TransactionType.BALANCE,
                            authorizeType = it.paymentType,
                            paymentToken = it.token,
                            popUpToResId = ViewIds.paymentsFragment.toString(),
                            paymentType = PaymentType.PREPAID.type,
                            amountToBePaidByCard = fragment.viewModel.parseAmount().toString(),
                            currency = it.currency
                        )
                    }

                }
            }

            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
        }
    }
}
