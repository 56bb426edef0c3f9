package threedsecure

import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import com.synolin.consumer.domain.model.payment.AuthorizeType

/**
 * Asks the server how the 3-D Secure payment ended: capture for an authorizeAndCapture payment,
 * verify otherwise, and posts the answer (or the error's message) to the view model's events.
 */
class RedirectResultCollector(private val viewModel: SecureWebViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        events.postLoading()
        try {
            events.postSuccess(
                if (authorizeType == AuthorizeType.AUTHORIZE_AND_CAPTURE.type) paymentApi.getCardTransactionStatus(payumToken)
                else paymentApi.getCardPaymentStatus(payumToken)
            )
        } catch (e: Exception) {
            events.postError(getErrorMessage(e))
        }
    }
}
