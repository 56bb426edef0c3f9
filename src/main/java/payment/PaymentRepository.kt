/*
 * Implements PaymentApi by forwarding each call straight to PaymentApiService, with no caching,
 * mapping or error handling, so return types and thrown exceptions are the service's own. Several
 * methods forward to service methods with different names.
 */
package payment

import com.synolin.consumer.domain.model.payment.DeleteCardBody
import com.synolin.consumer.domain.model.payment.NewCardTransactionBody
import com.synolin.consumer.domain.model.payment.SavedCardTransactionBody
import com.synolin.consumer.domain.model.payment.TamaraTransactionBody
import com.synolin.consumer.domain.model.payment.TopUpTokenBody

import app.payment.api.PaymentApi

class PaymentRepository(
    private val paymentApiService: PaymentApiService,
) : PaymentApi {

    /**
     * Forwards to createTopUpToken, the POST on cards/token.
     */
    override suspend fun topUpWithToken(topUpTokenBody: TopUpTokenBody) =
        paymentApiService.createTopUpToken(topUpTokenBody)

    override suspend fun payWithNewCard(
        paymentToken: String,
        newCardTransactionBody: NewCardTransactionBody,
    ) = paymentApiService.newCardTransaction(
        paymentToken,
        newCardTransactionBody,
    )

    /**
     * Forwards to getPaymentDetails, returning PaymentDetailsData.
     */
    override suspend fun getCardInfo(paymentToken: String) = paymentApiService.getPaymentDetails(paymentToken)

    /**
     * Uses verifyTransaction, while getCardTransactionStatus below uses captureTransaction; both
     * take a payum token and return AuthorizeData.
     */
    override suspend fun getCardPaymentStatus(payumToken: String) =
        paymentApiService.verifyTransaction(payumToken)

    /**
     * Forwards to fetchPaymentToken, a GET on cards/token, and returns PaymentTokenData.
     */
    override suspend fun getPaymentMethods() = paymentApiService.fetchPaymentToken()

    override suspend fun getSavedCards() = paymentApiService.listCards()

    override suspend fun getCardTransactionStatus(payumToken: String) =
        paymentApiService.captureTransaction(payumToken)

    /**
     * Forwards to walletTransaction, which returns Unit.
     */
    override suspend fun updateCard(paymentToken: String) = paymentApiService.walletTransaction(paymentToken)

    override suspend fun payWithSavedCard(
        paymentToken: String,
        cardId: String,
        savedCardTransactionBody: SavedCardTransactionBody,
    ) = paymentApiService.transactSavedCard(
        paymentToken,
        cardId,
        savedCardTransactionBody,
    )

    /**
     * Forwards to tamaraTransaction, a POST to the transactions/bnpl path.
     */
    override suspend fun payWithTamara(
        paymentToken: String,
        tamaraTransactionBody: TamaraTransactionBody,
    ) = paymentApiService.tamaraTransaction(
        paymentToken,
        tamaraTransactionBody
    )

    override suspend fun deleteCard(deleteCardBody: DeleteCardBody) =
        paymentApiService.deleteCard(deleteCardBody)

}
