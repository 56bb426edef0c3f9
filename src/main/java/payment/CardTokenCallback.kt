/*
 * Adapts CheckoutAPIClient's token callbacks to a suspended coroutine. Each outcome resumes
 * tokenContinuation once, with CardTokenData on success or an Exception otherwise.
 */
package payment

import com.garvatro.android_sdk.CheckoutAPIClient
import com.garvatro.android_sdk.Response.CardTokenisationFail
import com.garvatro.android_sdk.Response.CardTokenisationResponse
import com.garvatro.android_sdk.network.NetworkError
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.CardTokenData

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CardTokenCallback(
    private val tokenContinuation: Continuation<CardTokenData>,
    private val context: CheckoutCardTokenizer,
) : CheckoutAPIClient.OnTokenGenerated {

    override fun onError(fail: CardTokenisationFail?) {
        // The failure's errorType becomes the exception message; a null fail gives an exception
        // with a null message.
        tokenContinuation.resumeWithException(Exception(fail?.errorType))
    }

    override fun onNetworkError(error: NetworkError?) {
        tokenContinuation.resumeWithException(Exception(error?.message))
    }

    override fun onTokenGenerated(response: CardTokenisationResponse?) {
        if (response != null) {
            tokenContinuation.resume(CardTokenData(response.token))
        } else {
            // A null response is also reported as a failure, using a localized string read through
            // the tokenizer's Android context.
            tokenContinuation.resumeWithException(Exception(context.context.getString(R.string.card_adding_error)))
        }
    }
}
