package app.payment.api

import com.synolin.consumer.domain.model.payment.DeleteCardBody
import com.synolin.consumer.domain.model.payment.NewCardTransactionBody
import com.synolin.consumer.domain.model.payment.SavedCardTransactionBody
import com.synolin.consumer.domain.model.payment.TamaraTransactionBody
import com.synolin.consumer.domain.model.payment.TopUpTokenBody

/**
 * Payment endpoints. Every call suspends and returns Any, so callers cast the results themselves.
 */
interface PaymentApi {

    suspend fun deleteCard(
        body: DeleteCardBody
    ): Any

    suspend fun topUpWithToken(
        body: TopUpTokenBody
    ): Any

    /**
     * topupId names the top-up being paid; the new card's details travel in body.
     */
    suspend fun payWithNewCard(
        topupId: String,
        body: NewCardTransactionBody
    ): Any

    suspend fun getCardInfo(
        cardId: String
    ): Any

    suspend fun getCardPaymentStatus(
        topupId: String
    ): Any

    suspend fun getPaymentMethods(): Any

    suspend fun getSavedCards(): Any

    suspend fun getCardTransactionStatus(
        transactionId: String
    ): Any

    suspend fun updateCard(
        cardId: String
    ): Any

    /**
     * Pays an existing top-up with a stored card chosen by cardId.
     */
    suspend fun payWithSavedCard(
        topupId: String,
        cardId: String,
        body: SavedCardTransactionBody
    ): Any

    suspend fun payWithTamara(
        topupId: String,
        body: TamaraTransactionBody
    ): Any
}
