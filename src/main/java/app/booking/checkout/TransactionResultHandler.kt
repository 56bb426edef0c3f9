/*
 * Handles the result of creating a booking payment transaction. A success can end three ways. If a
 * redirect is ready, it opens a secure web view with the transaction token and redirect URL plus
 * booking, card and cart details. If the transaction already carries a card id, it opens
 * confirmation. Otherwise it hands the transaction's error to submitPayment. Failures pass the
 * resource error, or a general message, to submitPayment.
 */
package app.booking.checkout

import app.common.format
import app.common.nullIfLiteralNull
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import com.synolin.consumer.domain.model.payment.TransactionData
import com.synolin.consumer.domain.model.payment.TransactionType

class TransactionResultHandler(
    private val fragment: BookingCheckoutFragment,
) : (Resource<TransactionData>) -> Unit {
    override fun invoke(resource: Resource<TransactionData>) {
        with(fragment) {
            when (resource.state) {
                ResourceState.Loading -> {
                    checkoutViewModel.setLoading(true)
                }
                ResourceState.Success -> {
                    checkoutViewModel.setLoading(false)

                    val transaction = resource.data
                    // A success with null data only clears loading and leaves the screen
                    // unchanged.
                    if (transaction != null) {
                        // The order of checks matters: a redirect-ready transaction goes to the
                        // web view even if a card id is also present.
                        when {
                            transaction.isRedirectReady -> {
                                // popUpToResId is the next fragment id converted to a string, and
                                // a missing selected card sends card id "0". productId, after
                                // nullIfLiteralNull, fills both productId and service. Hours,
                                // total, weekly frequency and package weeks are sent as strings.
                                // areCleaningToolsPurchased takes hasUnpaidAmount().
                                navigator.openSecureWebView(
                                    transactionType = TransactionType.BOOKING,
                                    url = transaction.redirectUrl!!,
                                    authorizeType = args.checkoutSummary.paymentToken.paymentType,
                                    payumToken = transaction.token!!,
                                    isAddingCardTransaction = false,
                                    paymentToken = args.checkoutSummary.paymentToken.token,
                                    bookingId = args.checkoutSummary.createVisitId,
                                    popUpToResId = checkoutViewModel.getNextFragmentId().toString(),
                                    cardId = checkoutViewModel.selectedCard?.id ?: "0",
                                    cardCvv = checkoutViewModel.cardCvv,
                                    productId = args.checkoutSummary.productId?.nullIfLiteralNull(),
                                    service =
                                    args.checkoutSummary.productId?.nullIfLiteralNull(),
                                    duration = args.checkoutSummary.hoursNumber.toString(),
                                    cartValue = args.checkoutSummary.finalTotalAmount.toString(),
                                    currency = args.checkoutSummary.currency,
                                    weeklyFrequency = args.checkoutSummary.weeklyFrequency.toString(),
                                    packageDurationWeeks = args.checkoutSummary.packageDurationWeeks.toString(),
                                    areCleaningToolsPurchased = args.checkoutSummary.hasUnpaidAmount(),
                                    hash = args.checkoutSummary.hash?.nullIfLiteralNull(),
                                    isVertical = args.checkoutSummary.isVertical,
                                    isFlexi = args.checkoutSummary.isFlexi,
                                    vertical = args.checkoutSummary.vertical,
                                    subVertical = args.checkoutSummary.subVertical,
                                    successImage = args.checkoutSummary.successImage,
                                    isCleaning = args.checkoutSummary.isCleaning,
                                    workItemFilters = checkoutViewModel.getPackageIdsCsv(),
                                )
                            }
                            // Here the transaction needed no redirect, so the booking goes
                            // straight to confirmation.
                            transaction.isCardIdPresent -> openConfirmation()
                            else -> {
                                // format is reached only through the safe call, so a null error
                                // message is passed to submitPayment as null.
                                submitPayment(transaction.errorMessage?.format())
                            }
                        }
                    }
                }

                is ResourceState.Failure -> {
                    checkoutViewModel.setLoading(false)
                    submitPayment(
                        resource.valueOrDefault(getString(R.string.error_api_general)),
                    )
                }
            }
            // The trailing Unit makes the with block evaluate to Unit for every state.
            Unit
        }
    }
}
