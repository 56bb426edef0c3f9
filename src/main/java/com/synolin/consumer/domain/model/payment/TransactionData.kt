/*
 * Transaction response model whose fields all default to null, with two derived flags that check
 * errorCode and the values a next step needs.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class TransactionData(
    @Json(name = "cardId")
    val cardId: String? = null,
    @Json(name = "errorCode")
    val errorCode: Int? = null,
    @Json(name = "errorMessage")
    val errorMessage: ErrorMessage? = null,
    @Json(name = "gatewayName")
    val gatewayName: String? = null,
    @Json(name = "merchantTransactionId")
    val merchantTransactionId: Any? = null,
    @Json(name = "paymentId")
    val paymentId: String? = null,
    @Json(name = "redirectUrl")
    val redirectUrl: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "token")
    val token: String? = null
) {
    /**
     * True only when errorCode is null and both redirectUrl and token are non-blank; for example,
     * errorCode 0 gives false, as does a token of "  ".
     */
    val isRedirectReady: Boolean get() = (errorCode == null)
            && (redirectUrl != null && !this.redirectUrl.isBlank())
            && (token != null && !this.token.isBlank())

    /**
     * Same error check as isRedirectReady, but it requires only a non-blank cardId.
     */
    val isCardIdPresent: Boolean get() = (errorCode == null)
            && (cardId != null && !this.cardId.isBlank())
}
