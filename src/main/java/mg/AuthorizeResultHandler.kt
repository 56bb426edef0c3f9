/*
 * Turns the result of a payment authorization into screen changes for a SecureWebViewFragment. The
 * handler is a plain function from Resource to Unit, so it can be passed straight to whatever
 * delivers those results. Loading and Failure only drive the view model's loading flag and the
 * error display. Success reads AuthorizeData together with the fragment's navigation arguments,
 * and an authorized or captured result leads to one of three destinations chosen by transaction
 * type. Any other success result is shown as a payment error through the fragment.
 */
package mg

import androidx.navigation.fragment.findNavController
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.AuthorizeData
import com.synolin.consumer.domain.model.payment.TransactionType
import com.synolin.consumer.payment.secure.SecureWebViewFragment
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.navigateWithOptions
import app.common.nullIfLiteralNull
import app.common.format
import com.synolin.consumer.domain.model.payment.ErrorMessage

class AuthorizeResultHandler(val fragment: SecureWebViewFragment) : (Resource<*>) -> Unit
{
    override fun invoke(resource: Resource<*>)
    {
        when (resource.state)
        {
            is ResourceState.Loading ->
            {
                fragment.viewModel.setLoading(true)
            }
            is ResourceState.Success ->
            {
                fragment.viewModel.setLoading(false)
                // Loading is already cleared at this point, so a success without data ends
                // silently, with no navigation and no error.
                val data: AuthorizeData = (resource.data as AuthorizeData?) ?: return
                val navArgs = fragment.args

                when
                {
                    // Each navigation branch needs both an authorized or captured result and a
                    // matching transaction type; an authorized result with any other type falls
                    // through to the error branch below.
                    data.isAuthorizedOrCaptured() && navArgs.transactionType == TransactionType.ADD_CARD ->
                    {
                        // The resource id travels as a string. "1234" becomes 1234 and the stack
                        // is popped up to and including that destination, while a null, literal
                        // "null" or non-numeric value gives null, nothing is popped and this
                        // screen stays open.
                        val popUpToId = navArgs.popUpToResId?.nullIfLiteralNull()
                            ?.toIntOrNull()
                        popUpToId?.let { popUp ->
                            fragment.findNavController()
                                .popBackStack(popUp, true)
                        }
                    }
                    data.isAuthorizedOrCaptured() && navArgs.transactionType == TransactionType.BALANCE ->
                    {
                        // The amount is stringified without a null check, so a missing amount
                        // reaches the top-up confirmation as the text "null".
                        fragment.navigator.openTopUpConfirmation(
                            navArgs.popUpToResId?.nullIfLiteralNull()
                                ?.toIntOrNull(),
                            navArgs.amountToBePaidByCard.toString(),
                            navArgs.currency?.nullIfLiteralNull()
                        )
                    }
                    data.isAuthorizedOrCaptured() && navArgs.transactionType == TransactionType.BOOKING ->
                    {
                        val nav = fragment.navigator
                        when
                        {
                            // The vertical flow uses a deep link and forwards only the pop-up
                            // target; all the booking details below go only to the regular
                            // confirmation screen.
                            navArgs.isVertical ->
                            {
                                val popUpTo = navArgs.popUpToResId?.nullIfLiteralNull()
                                    ?.toIntOrNull()
                                nav.navController.navigateWithOptions(
                                    nav.deepLink(R.string.verticalsConfirmationSuccessFragmentUri),
                                    popUpTo)
                            }
                            else ->
                            {
                                // String arguments pass through nullIfLiteralNull, while the
                                // Boolean flags and vertical, subVertical, successImage and
                                // workItemFilters are forwarded unchanged.
                                nav.openConfirmationSuccess(
                                    bookingId=navArgs.bookingId?.nullIfLiteralNull(),
                                    popUpTo = navArgs.popUpToResId?.nullIfLiteralNull()?.toIntOrNull(),
                                    productId = navArgs.productId?.nullIfLiteralNull(),
                                    service = navArgs.service?.nullIfLiteralNull(),
                                    duration = navArgs.duration?.nullIfLiteralNull(),
                                    cartValue = navArgs.cartValue?.nullIfLiteralNull(),
                                    currency = navArgs.currency?.nullIfLiteralNull(),
                                    weeklyFrequency = navArgs.weeklyFrequency?.nullIfLiteralNull(),
                                    packageDurationWeeks = navArgs.packageDurationWeeks?.nullIfLiteralNull(),
                                    areCleaningToolsPurchased = navArgs.areCleaningToolsPurchased,
                                    hash = navArgs.hash?.nullIfLiteralNull(),
                                    isFlexi = navArgs.isFlexi,
                                    vertical = navArgs.vertical,
                                    subVertical = navArgs.subVertical,
                                    successImage = navArgs.successImage,
                                    isCleaning = navArgs.isCleaning,
                                    workItemFilters = navArgs.workItemFilters
                                )
                            }
                        }
                    }
                    else ->
                    {
                        val errorCode = data.errorCode
                        val errorMessage = data.errorMessage?.let(ErrorMessage::format)
                        fragment.showPaymentError(errorCode, errorMessage)
                    }
                }
            }
            is ResourceState.Failure ->
            {
                fragment.viewModel.setLoading(false)
                // A failed request has no error code, so null is passed along with the resource's
                // message.
                fragment.showPaymentError(null, resource.message)
            }
        }
    }
}
