/*
 * Declares suspending payment calls in several groups: card management (list, info, update,
 * delete), tokens for top-ups and payment methods, three ways to pay a top-up, and two status
 * lookups. The three pay calls all take a top-up id and return TransactionData. Both status
 * lookups return AuthorizeData, keyed either by the top-up id or by a transaction id.
 */
package app.payment.api

import com.synolin.consumer.domain.model.booking.PaymentDetailsData
import com.synolin.consumer.domain.model.payment.AuthorizeData
import com.synolin.consumer.domain.model.payment.CardData
import com.synolin.consumer.domain.model.payment.DeleteCardBody
import com.synolin.consumer.domain.model.payment.NewCardTransactionBody
import com.synolin.consumer.domain.model.payment.PaymentTokenData
import com.synolin.consumer.domain.model.payment.SavedCardTransactionBody
import com.synolin.consumer.domain.model.payment.TamaraTransactionBody
import com.synolin.consumer.domain.model.payment.TopUpTokenBody
import com.synolin.consumer.domain.model.payment.TransactionData

/**
 * Payment endpoints, typed as PaymentApiService answers them. Every call suspends.
 */
interface PaymentApi {

    suspend fun deleteCard(
        body: DeleteCardBody
    )

    suspend fun topUpWithToken(
        body: TopUpTokenBody
    ): PaymentTokenData

    /**
     * This is one of three pay calls on the same top-up id. They differ in their body type, and
     * payWithSavedCard also takes a card id.
     */
    suspend fun payWithNewCard(
        topupId: String,
        body: NewCardTransactionBody
    ): TransactionData

    suspend fun getCardInfo(
        cardId: String
    ): PaymentDetailsData

    /**
     * Looks up status by top-up id. getCardTransactionStatus looks it up by transaction id
     * instead, and both return AuthorizeData.
     */
    suspend fun getCardPaymentStatus(
        topupId: String
    ): AuthorizeData

    /**
     * Takes no arguments, but returns the same PaymentTokenData type as topUpWithToken.
     */
    suspend fun getPaymentMethods(): PaymentTokenData

    suspend fun getSavedCards(): List<CardData>

    suspend fun getCardTransactionStatus(
        transactionId: String
    ): AuthorizeData

    suspend fun updateCard(
        cardId: String
    )

    suspend fun payWithSavedCard(
        topupId: String,
        cardId: String,
        body: SavedCardTransactionBody
    ): TransactionData

    suspend fun payWithTamara(
        topupId: String,
        body: TamaraTransactionBody
    ): TransactionData
}
