package app.payment2

import androidx.navigation.fragment.findNavController
import app.common.navigateWithOptions
import app.common.nullIfLiteralNull
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.TransactionData
import com.synolin.consumer.payment.card.AddCardFragment

class AddCardResultNavigationHandler(private val fragment: AddCardFragment) : (Resource<TransactionData?>) -> Unit {
    override fun invoke(resource: Resource<TransactionData?>) {
        // Loading is cleared on success and on failure. A success with null data does nothing
        // further. An API failure falls back to the general error, not the card-adding one.
        when (val state = resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> { fragment.viewModel.setLoading(false); val data = resource.data; if (data != null) {
                    // Branch order matters: a pending redirect wins over a present card id. A
                    // missing url, currency or token is passed as an empty string. Arguments
                    // holding the literal "null" become null, and returnTo is kept only if it
                    // parses as an Int. In form mode the web view returns to this form instead of
                    // returnTo. With a card id, form mode only navigates up. A flow started from
                    // payments uses the success URI with returnTo. Any other flow opens the
                    // success screen with the flow's ids.
                    if (data.isRedirectReady) {
                        // The transaction needs a redirect: continue in the secure web view
                        fragment.navigator.openSecureWebView(fragment.args.transactionType, data.redirectUrl ?: "", fragment.viewModel.paymentTokenResult.value?.data?.currency ?: "", data.token ?: "", fragment.args.bookingId?.nullIfLiteralNull(), fragment.viewModel.isFormEnabled, (if (fragment.viewModel.isFormEnabled) R.id.addCardFragment else fragment.args.returnTo?.nullIfLiteralNull()?.toIntOrNull()), fragment.args.referenceId?.nullIfLiteralNull(), maskedPan = fragment.viewModel.cardNumber, cardToken = fragment.viewModel.cardTokenId, serviceId = fragment.args.serviceId?.nullIfLiteralNull(), cityId = fragment.args.cityId?.nullIfLiteralNull(), districtId = fragment.args.districtId?.nullIfLiteralNull(), regionId = fragment.args.regionId?.nullIfLiteralNull(), planId = fragment.args.planId?.nullIfLiteralNull(), itemId = fragment.args.itemId?.nullIfLiteralNull(), jobId = fragment.args.jobId?.nullIfLiteralNull(), categoryId = fragment.args.categoryId?.nullIfLiteralNull(), isPrimary = fragment.args.isPrimary, locationId = fragment.args.locationId?.nullIfLiteralNull(), isFromAddCardFlow = fragment.args.isFromPayments, isDefaultCard = fragment.args.isDefaultCard, source = fragment.args.source, origin = fragment.args.origin)
                    } else if (data.isCardIdPresent) {
                        // The card was added: leave the form or show the success screen
                        if (fragment.viewModel.isFormEnabled) fragment.findNavController().navigateUp() else if (fragment.args.isFromPayments) { val navigator = fragment.navigator; navigator.navController.navigateWithOptions(navigator.resolveUri(R.string.verticalsConfirmationSuccessFragmentUri), fragment.args.returnTo?.nullIfLiteralNull()?.toIntOrNull()) } else { fragment.navigator.openConfirmationSuccess(fragment.args.bookingId?.nullIfLiteralNull(), fragment.args.returnTo?.nullIfLiteralNull()?.toIntOrNull(), fragment.args.serviceId?.nullIfLiteralNull(), fragment.args.cityId?.nullIfLiteralNull(), fragment.args.districtId?.nullIfLiteralNull(), fragment.args.regionId?.nullIfLiteralNull(), fragment.args.itemId?.nullIfLiteralNull(), fragment.args.jobId?.nullIfLiteralNull(), fragment.args.categoryId?.nullIfLiteralNull(), isPrimary = fragment.args.isPrimary, locationId = fragment.args.locationId?.nullIfLiteralNull(), isDefaultCard = fragment.args.isDefaultCard, flowId = fragment.args.flowId, appointmentId = fragment.args.appointmentId, vehicleId = fragment.args.vehicleId, source = fragment.args.source, origin = fragment.args.origin) }
                    } else {
                        // A failed transaction with a token gets the failure screen, otherwise only a message
                        val hasValidToken = !data.token.isNullOrBlank()
                        // The failure screen needs both conditions: not in form mode, and a
                        // non-blank token. Every other case gets a snackbar.
                        if (!fragment.viewModel.isFormEnabled && hasValidToken) {
                            // orderNumber is never null here: a missing or literal "null"
                            // reference id becomes an empty string.
                            fragment.navigator.openConfirmationFailure(
                                transactionType = fragment.args.transactionType,
                                errorMessage = data.errorMessage?.let { op.i_2.o(it) },
                                orderNumber = fragment.args.referenceId?.nullIfLiteralNull() ?: "",
                                bookingId = fragment.args.bookingId?.nullIfLiteralNull(),
                                cardholderName = fragment.viewModel.cardholderName,
                                cardToken = fragment.viewModel.cardTokenId,
                                currency = fragment.viewModel.paymentTokenResult.value?.data?.currency ?: "",
                                returnTo = fragment.args.returnTo?.nullIfLiteralNull()?.toIntOrNull(),
                                serviceId = fragment.args.serviceId?.nullIfLiteralNull(),
                                cityId = fragment.args.cityId?.nullIfLiteralNull(),
                                districtId = fragment.args.districtId?.nullIfLiteralNull(),
                                regionId = fragment.args.regionId?.nullIfLiteralNull(),
                                planId = fragment.args.planId?.nullIfLiteralNull(),
                                itemId = fragment.args.itemId?.nullIfLiteralNull(),
                                jobId = fragment.args.jobId?.nullIfLiteralNull(),
                                categoryId = fragment.args.categoryId?.nullIfLiteralNull(),
                                isPrimary = fragment.args.isPrimary,
                                locationId = fragment.args.locationId?.nullIfLiteralNull(),
                                isFromPayments = fragment.args.isFromPayments
                            )
                        } else {
                            // A server message goes through op.i_2.o before display. Without one,
                            // the card-adding error is shown.
                            fragment.showSnackbar(data.errorMessage?.let { op.i_2.o(it) } ?: fragment.getString(R.string.card_adding_error))
                        }
                    }
                } }
            is ResourceState.Failure -> { fragment.viewModel.setLoading(false); fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general))) }
        }
    }
}
