package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as k_2

/**
 * Every field defaults to null, so TransactionData() makes both checks false.
 */
data class TransactionData(
    @k_2(name = "cardId")
    val cardId: String? = null,
    @k_2(name = "errorCode")
    val errorCode: Int? = null,
    @k_2(name = "errorMessage")
    val errorMessage: ErrorMessage? = null,
    @k_2(name = "gatewayName")
    val gatewayName: String? = null,
    @k_2(name = "merchantTransactionId")
    val merchantTransactionId: Any? = null,
    @k_2(name = "paymentId")
    val paymentId: String? = null,
    @k_2(name = "redirectUrl")
    val redirectUrl: String? = null,
    @k_2(name = "status")
    val status: String? = null,
    @k_2(name = "token")
    val token: String? = null
) {
    /**
     * True only when errorCode is null and both redirectUrl and token are non-blank; errorCode = 0
     * still gives false.
     */
    val isRedirectReady: Boolean get() = (errorCode == null)
            && (redirectUrl != null && !this.redirectUrl.isBlank())
            && (token != null && !this.token.isBlank())

    /**
     * A blank cardId such as "  " counts as absent, even with no error code.
     */
    val isCardIdPresent: Boolean get() = (errorCode == null)
            && (cardId != null && !this.cardId.isBlank())
}
