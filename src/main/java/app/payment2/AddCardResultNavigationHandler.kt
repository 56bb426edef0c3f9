package app.payment2

import androidx.navigation.fragment.findNavController
import app.common.format
import app.common.navigateWithOptions
import app.common.nullIfLiteralNull
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.TransactionData
import com.synolin.consumer.payment.card.AddCardFragment

class AddCardResultNavigationHandler(private val fragment: AddCardFragment) : (Resource<TransactionData>) -> Unit {
    override fun invoke(resource: Resource<TransactionData>) {
        // Loading is cleared on success and on failure. A success with null data does nothing
        // further. An API failure falls back to the general error, not the card-adding one.
        when (val state = resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> { fragment.viewModel.setLoading(false); val data = resource.data; if (data != null) {
                    // Branch order matters: a pending redirect wins over a present card id. A
                    // missing url, authorize type or token is passed as an empty string. Arguments
                    // holding the literal "null" become null, and popUpToResId is kept only if it
                    // parses as an Int. In form mode the web view returns to this form instead of
                    // popUpToResId. With a card id, form mode only navigates up. A vertical flow
                    // uses the success URI with popUpToResId. Any other flow opens the success
                    // screen with the flow's ids.
                    if (data.isRedirectReady) {
                        // The transaction needs a redirect: continue in the secure web view
                        val args = fragment.args; val vm = fragment.viewModel; val token = vm.paymentTokenResult.value?.data
                        fragment.navigator.openSecureWebView(args.transactionType, data.redirectUrl ?: "", token?.paymentType ?: "", data.token ?: "", vm.isFormEnabled, args.bookingId?.nullIfLiteralNull(), (if (vm.isFormEnabled) R.id.addCardFragment.toString() else args.popUpToResId?.nullIfLiteralNull()), token?.token, cardNumber = vm.cardNumber, cardToken = vm.getCardTokenId(), productId = args.productId, service = args.service, duration = args.duration, cartValue = args.cartValue, amountToBePaidByCard = args.amountToBePaidByCard, currency = token?.currency, weeklyFrequency = args.weeklyFrequency, packageDurationWeeks = args.packageDurationWeeks, areCleaningToolsPurchased = args.areCleaningToolsPurchased, hash = args.hash, isVertical = args.isVertical, isFlexi = args.isFlexi, vertical = args.vertical, subVertical = args.subVertical, successImage = args.successImage, isCleaning = args.isCleaning, workItemFilters = args.workItemFilters)
                    } else if (data.isCardIdPresent) {
                        // The card was added: leave the form or show the success screen
                        val args = fragment.args; val popUpTo = args.popUpToResId?.nullIfLiteralNull()?.toIntOrNull()
                        if (fragment.viewModel.isFormEnabled) fragment.findNavController().navigateUp() else if (args.isVertical) { val navigator = fragment.navigator; navigator.navController.navigateWithOptions(navigator.deepLink(R.string.verticalsConfirmationSuccessFragmentUri), popUpTo) } else { fragment.navigator.openConfirmationSuccess(popUpTo, args.bookingId?.nullIfLiteralNull(), args.productId, args.service, args.duration, args.cartValue, args.currency, args.weeklyFrequency, args.packageDurationWeeks, areCleaningToolsPurchased = args.areCleaningToolsPurchased, hash = args.hash, isFlexi = args.isFlexi, vertical = args.vertical, subVertical = args.subVertical, successImage = args.successImage, isCleaning = args.isCleaning, workItemFilters = args.workItemFilters) }
                    } else {
                        // A failed transaction with a token gets the failure screen, otherwise only a message
                        val hasValidToken = !data.token.isNullOrBlank()
                        // The failure screen needs both conditions: not in form mode, and a
                        // non-blank token. Every other case gets a snackbar.
                        if (!fragment.viewModel.isFormEnabled && hasValidToken) {
                            // orderNumber is never null here: a missing or literal "null"
                            // reference id becomes an empty string.
                            val token = fragment.viewModel.paymentTokenResult.value?.data
                            fragment.navigator.openConfirmationFailure(
                                transactionType = fragment.args.transactionType,
                                paymentToken = token?.token ?: "",
                                authorizeType = token?.paymentType ?: "",
                                message = data.errorMessage?.format(),
                                cardNumber = fragment.viewModel.cardNumber,
                                cardToken = fragment.viewModel.getCardTokenId(),
                                bookingId = fragment.args.bookingId?.nullIfLiteralNull(),
                                popUpToResId = fragment.args.popUpToResId?.nullIfLiteralNull(),
                                currency = token?.currency
                            )
                        } else {
                            // A server message goes through format() before display. Without one,
                            // the card-adding error is shown.
                            fragment.showSnackbar(data.errorMessage?.format() ?: fragment.getString(R.string.card_adding_error))
                        }
                    }
                } }
            is ResourceState.Failure -> { fragment.viewModel.setLoading(false); fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general))) }
        }
    }
}
