/*
 * Updates the wallet and card cost rows of the checkout summary after a wallet amounts request. On
 * success it refreshes the payment section and colours and labels the wallet row by the sign of
 * the remaining amount. It prints both amounts in the summary's currency and decides each row's
 * visibility from whether a prepaid balance is due. Loading and failure only toggle the loading
 * flag, and failure also shows a snackbar.
 */
package app.booking.checkout

import app.common.setTextColorRes
import app.common.setVisible
import app.common.valueOrDefault
import app.connectivity.PriceFormatter
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import kotlin.math.absoluteValue

class WalletAmountsHandler(
    private val fragment: BookingCheckoutFragment,
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        with(fragment) {
            when (resource.state) {
                ResourceState.Loading -> checkoutViewModel.setLoading(true)
                ResourceState.Success -> {
                    checkoutViewModel.setLoading(false)
                    updatePaymentSection()
                    requireBinding().apply {
                        with(checkoutViewModel) {
                            // A negative remaining amount selects the negative colour and label;
                            // zero and positive amounts both take the positive ones.
                            checkoutAmountWalletCostTextView.setTextColorRes(
                                if (getRemainingAmount() < 0) {
                                    R.color.negativeWalletAmount
                                } else {
                                    R.color.positiveWalletAmount
                                },
                            )
                            checkoutAmountWalletTextView.text = getString(
                                if (getRemainingAmount() < 0) {
                                    R.string.checkout_negative_amount_wallet
                                } else {
                                    R.string.checkout_amount_wallet
                                },
                            )
                            val currency = args.checkoutSummary.currency
                            // The wallet amount is shown without its sign, because the colour and
                            // label already carry it. For example, -25.0 is formatted as 25.0 in
                            // the negative style.
                            checkoutAmountWalletCostTextView.text = PriceFormatter.formatPrice(
                                getRemainingAmount().absoluteValue,
                                currency,
                            )
                            // The card row shows the total amount as it stands, with no sign
                            // change.
                            checkoutAmountCreditCardCostTextView.text =
                                PriceFormatter.formatPrice(
                                    getTotalAmount(),
                                    currency,
                                )
                            // Wallet rows depend only on whether a prepaid balance is due.
                            setVisible(
                                hasPrepaidBalanceDue(),
                                checkoutAmountWalletTextView,
                                checkoutAmountWalletCostTextView,
                                checkoutAmountWalletSeparatorView,
                            )
                            // The card rows also need a non-zero total. With a balance due and a
                            // total of exactly 0.0, only the wallet rows show, and with no balance
                            // due neither group shows.
                            setVisible(
                                hasPrepaidBalanceDue() && getTotalAmount() != 0.0,
                                checkoutAmountCreditCardTextView,
                                checkoutAmountCreditCardCostTextView,
                                checkoutAmountCardSeparatorView,
                                checkoutAmountCardBackground,
                            )
                        }
                    }
                }
                is ResourceState.Failure -> {
                    checkoutViewModel.setLoading(false)
                    showSnackbar(
                        resource.valueOrDefault(
                            getString(R.string.error_api_general),
                        ),
                    )
                }
            }
            // The trailing Unit makes the with block evaluate to Unit for every state.
            Unit
        }
    }
}
