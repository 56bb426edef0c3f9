/*
 * Turns the state of a top-up transaction into UI. Loading sets the view model's loading flag. A
 * success opens a secure web view for a redirect, or confirms the top-up, or reports the error,
 * depending on the data. A failure shows the confirmation failure. Both success and failure clear
 * loading before doing anything else.
 */
package app.payment.method

import app.common.format
import app.common.valueOrDefault
import app.common.nullIfLiteralNull
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.TransactionData
import com.synolin.consumer.domain.model.payment.TransactionType
import com.synolin.consumer.payment.method.PaymentMethodFragment

internal class TransactionResultObserver(
    private val fragment: PaymentMethodFragment
) : (Resource<TransactionData>) -> Unit {
    override fun invoke(resource: Resource<TransactionData>) {
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.viewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.viewModel.setLoading(false)

                // Loading is already cleared, so a success with no data ends with nothing shown.
                val data = resource.data ?: return
                // In the redirect case, the screen's args plus the selected card id and CVV from
                // the view model are passed on. The string args go through nullIfLiteralNull,
                // popUpToResId is paymentsFragment's id as text, and amount is sent as its Float
                // text, so 12.5f becomes "12.5".
                if (data.isRedirectReady) {
                    fragment.navigator.openSecureWebView(
                        transactionType = TransactionType.BALANCE,
                        url = data.redirectUrl.orEmpty(),
                        authorizeType = fragment.args.topUpPaymentType?.nullIfLiteralNull().orEmpty(),
                        payumToken = data.token.orEmpty(),
                        isAddingCardTransaction = false,
                        popUpToResId = R.id.paymentsFragment.toString(),
                        paymentToken = fragment.args.topUpPaymentToken?.nullIfLiteralNull(),
                        cardId = fragment.viewModel.selectedCard?.id.orEmpty(),
                        cardCvv = fragment.viewModel.cvv,
                        amountToBePaidByCard = fragment.args.amount.toString(),
                        currency = fragment.args.currency?.nullIfLiteralNull()
                    )
                } else {
                    // With no redirect, a present card id counts as success. It shows a success
                    // snackbar, then the confirmation screen with the same amount and currency.
                    if (data.isCardIdPresent) {
                        fragment.showSnackbarRes(R.string.wallet_top_up_success)
                        fragment.navigator.openTopUpConfirmation(
                            null,
                            amount = fragment.args.amount.toString(),
                            currency = fragment.args.currency?.nullIfLiteralNull()
                        )
                    } else {
                        // Uses the formatted server message when one is present, otherwise the
                        // general API error text.
                        val message = data.errorMessage?.format()
                            ?: fragment.getString(R.string.error_api_general)

                        // Error code 20087 shows only a snackbar. Every other code, null included,
                        // goes to showConfirmationFailure.
                        when (data.errorCode) {
                            20087 -> {
                                fragment.showSnackbar(message)
                            }
                            else -> {
                                fragment.showConfirmationFailure(message)
                            }
                        }
                    }
                }
            }
            is ResourceState.Failure -> {
                // A failure uses the same failure display as non-20087 errors, with the general
                // API error as fallback text.
                fragment.viewModel.setLoading(false)
                fragment.showConfirmationFailure(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
            else -> {}
        }
    }
}
