package app.payment.confirmation

import app.common.nullIfLiteralNull
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.ui.screens.ButtonsBinding
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.TransactionData
import com.synolin.consumer.domain.model.payment.TransactionType
import com.synolin.consumer.payment.failure.ConfirmationFailureFragment

/**
 * Routes a payment retry result to the loading state, a redirect, a booking or top-up success
 * screen, or an error subtitle.
 */
private class ConfirmationFailureHandler(
    private val fragment: ConfirmationFailureFragment
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        // Any other state is ignored and leaves the loading flag as it is.
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.getLoadingViewModel().setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.getLoadingViewModel().setLoading(false)
                // A null payload on Success only clears loading and changes nothing else.
                val checkoutResult =
                    result.data as TransactionData?
                checkoutResult?.let { safeCheckoutResult ->
                    when {
                        // Checked first, so a redirect wins even when a card id is present.
                        // redirectUrl and transactionId must be non-null here, or this throws.
                        safeCheckoutResult.isRedirectReady -> {
                            val paymentFailureArgs = fragment.args
                            // Most optional args pass through nullIfLiteralNull. An orderId that
                            // is not an integer becomes null. receiptUrl, mainBooking and
                            // subscriptionId pass unchanged.
                            fragment.getViewModel().openSecureWebView(
                                paymentFailureArgs.transactionType,
                                safeCheckoutResult.redirectUrl!!,
                                paymentFailureArgs.appReference,
                                safeCheckoutResult.transactionId!!,
                                paymentFailureArgs.subTitle?.nullIfLiteralNull(),
                                orderId = paymentFailureArgs.orderId?.nullIfLiteralNull()?.toIntOrNull(),
                                customerId = paymentFailureArgs.customerId.nullIfLiteralNull(),
                                customerName = paymentFailureArgs.customerName?.nullIfLiteralNull(),
                                customerEmail = paymentFailureArgs.customerEmail?.nullIfLiteralNull(),
                                customerPhone = paymentFailureArgs.customerPhone?.nullIfLiteralNull(),
                                customerNationality = paymentFailureArgs.customerNationality?.nullIfLiteralNull(),
                                travelerId = paymentFailureArgs.travelerId?.nullIfLiteralNull(),
                                travelerName = paymentFailureArgs.travelerName?.nullIfLiteralNull(),
                                hotelName = paymentFailureArgs.hotelName?.nullIfLiteralNull(),
                                hotelAddress = paymentFailureArgs.hotelAddress?.nullIfLiteralNull(),
                                cardId = paymentFailureArgs.cardId?.nullIfLiteralNull(),
                                paymentMethodBrand = paymentFailureArgs.paymentMethodBrand?.nullIfLiteralNull(),
                                paymentMethodNumber = paymentFailureArgs.paymentMethodNumber?.nullIfLiteralNull(),
                                paymentMethodType = paymentFailureArgs.paymentMethodType?.nullIfLiteralNull(),
                                mainBooking = paymentFailureArgs.mainBooking,
                                customerAddressId = paymentFailureArgs.customerAddressId?.nullIfLiteralNull(),
                                receiptUrl = paymentFailureArgs.receiptUrl,
                                subscriptionId = paymentFailureArgs.subscriptionId
                            )
                        }
                        // A card id alone is not enough. Booking and balance take different
                        // screens, and any other type falls through to the error subtitle.
                        safeCheckoutResult.isCardIdPresent &&
                                (fragment.args.transactionType == TransactionType.BOOKING) -> {
                            val paymentFailureArgs = fragment.args
                            // Unlike the redirect call, subTitle is passed here without
                            // nullIfLiteralNull.
                            fragment.getViewModel().openConfirmationSuccess(
                                paymentFailureArgs.subTitle,
                                paymentFailureArgs.orderId?.nullIfLiteralNull()?.toIntOrNull(),
                                paymentFailureArgs.travelerId?.nullIfLiteralNull(),
                                paymentFailureArgs.travelerName?.nullIfLiteralNull(),
                                paymentFailureArgs.hotelName?.nullIfLiteralNull(),
                                paymentFailureArgs.hotelAddress?.nullIfLiteralNull(),
                                paymentFailureArgs.paymentMethodBrand?.nullIfLiteralNull(),
                                paymentFailureArgs.paymentMethodNumber?.nullIfLiteralNull(),
                                paymentFailureArgs.paymentMethodType?.nullIfLiteralNull(),
                                mainBooking = paymentFailureArgs.mainBooking,
                                customerAddressId = paymentFailureArgs.customerAddressId?.nullIfLiteralNull(),
                                subscriptionId = paymentFailureArgs.subscriptionId
                            )
                        }
                        safeCheckoutResult.isCardIdPresent &&
                                (fragment.args.transactionType == TransactionType.BALANCE) -> {
                            val paymentFailureArgs = fragment.args
                            fragment.getViewModel().openTopUpConfirmation(
                                paymentFailureArgs.orderId?.nullIfLiteralNull()?.toIntOrNull(),
                                paymentFailureArgs.cardId?.nullIfLiteralNull(),
                                paymentFailureArgs.paymentMethodBrand?.nullIfLiteralNull()
                            )
                        }
                        else -> (fragment.requireBinding() as ButtonsBinding).run {
                            // The result's own error message is used first. Without one,
                            // valueOrDefault is used with the general API error text.
                            subtitleView.text =
                                safeCheckoutResult.errorMessage?.let { op.i_2.o(it) }
                                    ?: result.valueOrDefault(fragment.getString(R.string.error_api_general))
                        }
                    }
                }
            }

            is ResourceState.Failure -> {
                // A failure always clears loading before the subtitle is set.
                fragment.getLoadingViewModel().setLoading(false)
                (fragment.requireBinding() as ButtonsBinding).run {
                    subtitleView.text =
                        result.valueOrDefault(fragment.getString(R.string.error_api_general))
                }
            }

            else -> Unit
        }
    }
}
