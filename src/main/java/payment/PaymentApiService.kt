/*
 * Declares the Retrofit endpoints for card tokens, saved cards and payments. Each suspend function
 * makes one HTTP call against the configured base URL and returns the decoded body, throwing on a
 * non-2xx response.
 */
package payment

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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApiService {

    /**
     * Shares the cards/token path with fetchPaymentToken; only the HTTP method, POST here and GET
     * there, selects the endpoint.
     */
    @POST("cards/token")
    suspend fun createTopUpToken(
        @Body topUpTokenBody: TopUpTokenBody,
    ): PaymentTokenData

    /**
     * Retrofit replaces {paymentToken} with the argument, URL-encoding it by default.
     */
    @POST("spa/payments/{paymentToken}/transactions")
    suspend fun newCardTransaction(
        @Path("paymentToken") paymentToken: String,
        @Body newCardTransactionBody: NewCardTransactionBody,
    ): TransactionData

    @GET("spa/payments/{paymentToken}")
    suspend fun getPaymentDetails(
        @Path("paymentToken") paymentToken: String,
    ): PaymentDetailsData

    /**
     * The token is sent as the payum_token query parameter rather than in the path.
     */
    @GET("spa/payments/transactions/verify")
    suspend fun verifyTransaction(
        @Query("payum_token") payumToken: String,
    ): AuthorizeData

    @GET("cards/token")
    suspend fun fetchPaymentToken(): PaymentTokenData

    @GET("cards/list")
    suspend fun listCards(): List<CardData>

    /**
     * Takes the same payum_token query as verifyTransaction, but on the capture path; it also
     * returns AuthorizeData.
     */
    @GET("spa/payments/transactions/capture")
    suspend fun captureTransaction(
        @Query("payum_token") payumToken: String,
    ): AuthorizeData

    /**
     * With no return type, the call yields Unit and any response body is ignored.
     */
    @POST("spa/payments/{paymentToken}/wallet-transactions")
    suspend fun walletTransaction(
        @Path("paymentToken") paymentToken: String,
    )

    /**
     * Both placeholders are filled from the path arguments, giving
     * spa/payments/{paymentToken}/cards/{cardId}/transactions.
     */
    @POST("spa/payments/{paymentToken}/cards/{cardId}/transactions")
    suspend fun transactSavedCard(
        @Path("paymentToken") paymentToken: String,
        @Path("cardId") cardId: String,
        @Body savedCardTransactionBody: SavedCardTransactionBody,
    ): TransactionData

    @POST("spa/payments/{paymentToken}/transactions/bnpl")
    suspend fun tamaraTransaction(
        @Path("paymentToken") paymentToken: String,
        @Body tamaraTransactionBody: TamaraTransactionBody,
    ): TransactionData

    /**
     * Sends DeleteCardBody as a POST body and returns Unit.
     */
    @POST("cards/delete")
    suspend fun deleteCard(
        @Body deleteCardBody: DeleteCardBody,
    )

}
