/*
 * Reacts to the result of a payment retry started from the failure screen, turning each Resource
 * state into a loading flag, a navigation or an error message on that fragment. Loading switches
 * the view model's loading flag on, and Success and Failure switch it off before anything else. A
 * successful TransactionData is checked in order: a ready redirect opens the secure web view, a
 * card-backed booking opens booking confirmation, a card-backed balance top-up opens top-up
 * confirmation, and anything else shows error text. The fragment's navigation arguments feed every
 * navigation, with optional strings passed through nullIfLiteralNull.
 */
package app.payment.confirmation

import app.common.nullIfLiteralNull
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.format
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.TransactionData
import com.synolin.consumer.domain.model.payment.TransactionType
import com.synolin.consumer.payment.failure.ConfirmationFailureFragment

class ConfirmationFailureHandler(
    private val fragment: ConfirmationFailureFragment
) : (Resource<*>) -> Unit {
    /**
     * Typed as a function of Resource<*>, so the payload type is not checked until the cast below.
     */
    override fun invoke(result: Resource<*>) {
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.viewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.viewModel.setLoading(false)
                // A payload of another non-null type throws ClassCastException; a null payload
                // skips every branch below, leaving only the loading flag cleared and the screen
                // unchanged.
                val checkoutResult =
                    result.data as TransactionData?
                checkoutResult?.let { safeCheckoutResult ->
                    when {
                        // Checked first, so a result that is redirect-ready and also has a card id
                        // always goes to the web view, never to a confirmation screen.
                        safeCheckoutResult.isRedirectReady -> {
                            val paymentFailureArgs = fragment.args
                            // The failure screen's own arguments go on to the 3-D Secure page; the payum token is the result's token.
                            fragment.navigator.openSecureWebView(
                                paymentFailureArgs.transactionType,
                                safeCheckoutResult.redirectUrl!!,
                                paymentFailureArgs.authorizeType,
                                safeCheckoutResult.token!!,
                                false,
                                bookingId = paymentFailureArgs.bookingId?.nullIfLiteralNull(),
                                popUpToResId = paymentFailureArgs.popUpToResId?.nullIfLiteralNull(),
                                paymentToken = paymentFailureArgs.paymentToken,
                                cardId = paymentFailureArgs.cardId?.nullIfLiteralNull(),
                                cardCvv = paymentFailureArgs.cardCvv?.nullIfLiteralNull(),
                                cardNumber = paymentFailureArgs.cardNumber?.nullIfLiteralNull(),
                                cardToken = paymentFailureArgs.cardToken?.nullIfLiteralNull(),
                                productId = paymentFailureArgs.productId?.nullIfLiteralNull(),
                                service = paymentFailureArgs.service?.nullIfLiteralNull(),
                                duration = paymentFailureArgs.duration?.nullIfLiteralNull(),
                                cartValue = paymentFailureArgs.cartValue?.nullIfLiteralNull(),
                                amountToBePaidByCard = paymentFailureArgs.amountToBePaidByCard?.nullIfLiteralNull(),
                                currency = paymentFailureArgs.currency?.nullIfLiteralNull(),
                                weeklyFrequency = paymentFailureArgs.weeklyFrequency?.nullIfLiteralNull(),
                                packageDurationWeeks = paymentFailureArgs.packageDurationWeeks?.nullIfLiteralNull(),
                                areCleaningToolsPurchased = paymentFailureArgs.areCleaningToolsPurchased,
                                hash = paymentFailureArgs.hash?.nullIfLiteralNull(),
                                isVertical = paymentFailureArgs.isVertical,
                                isFlexi = paymentFailureArgs.isFlexi
                            )
                        }
                        // Booking and balance both require a card id; a card-backed result with
                        // any other transaction type falls through to the error text.
                        safeCheckoutResult.isCardIdPresent &&
                                (fragment.args.transactionType == TransactionType.BOOKING) -> {
                            val paymentFailureArgs = fragment.args
                            // popUpToResId is carried as a string; toIntOrNull turns "123" into
                            // 123 and a non-numeric value such as "abc" into null, so no pop
                            // target is passed.
                            fragment.navigator.openConfirmationSuccess(
                                paymentFailureArgs.popUpToResId?.nullIfLiteralNull()?.toIntOrNull(),
                                bookingId = paymentFailureArgs.bookingId?.nullIfLiteralNull(),
                                productId = paymentFailureArgs.productId?.nullIfLiteralNull(),
                                service = paymentFailureArgs.service?.nullIfLiteralNull(),
                                duration = paymentFailureArgs.duration?.nullIfLiteralNull(),
                                cartValue = paymentFailureArgs.cartValue?.nullIfLiteralNull(),
                                currency = paymentFailureArgs.currency?.nullIfLiteralNull(),
                                weeklyFrequency = paymentFailureArgs.weeklyFrequency?.nullIfLiteralNull(),
                                packageDurationWeeks = paymentFailureArgs.packageDurationWeeks?.nullIfLiteralNull(),
                                areCleaningToolsPurchased = paymentFailureArgs.areCleaningToolsPurchased,
                                hash = paymentFailureArgs.hash?.nullIfLiteralNull(),
                                isFlexi = paymentFailureArgs.isFlexi
                            )
                        }
                        // Top-up confirmation receives only the pop target, the card amount and
                        // the currency; none of the booking fields are used here.
                        safeCheckoutResult.isCardIdPresent &&
                                (fragment.args.transactionType == TransactionType.BALANCE) -> {
                            val paymentFailureArgs = fragment.args
                            fragment.navigator.openTopUpConfirmation(
                                paymentFailureArgs.popUpToResId?.nullIfLiteralNull()?.toIntOrNull(),
                                paymentFailureArgs.amountToBePaidByCard?.nullIfLiteralNull(),
                                paymentFailureArgs.currency?.nullIfLiteralNull()
                            )
                        }
                        else -> fragment.binding.run {
                            // The result's own errorMessage, formatted, is preferred; only when it
                            // is null does the text fall back to result.valueOrDefault with the
                            // general API error string.
                            subtitleView.text =
                                safeCheckoutResult.errorMessage?.format()
                                    ?: result.valueOrDefault(fragment.getString(R.string.error_api_general))
                        }
                    }
                }
            }

            is ResourceState.Failure -> {
                // Loading is cleared first so the indicator stops even though no navigation
                // follows.
                fragment.viewModel.setLoading(false)
                fragment.binding.run {
                    // No TransactionData is read on failure; the message comes from the Resource
                    // itself, defaulting to the general API error string.
                    subtitleView.text =
                        result.valueOrDefault(fragment.getString(R.string.error_api_general))
                }
            }

            else -> Unit
        }
    }
}
