package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as JsonName

/**
 * Every field is nullable with a null default, so a partial response still parses.
 */
data class AuthorizeData(
    @JsonName(name = "cardId") val cardId: String? = null,
    @JsonName(name = "errorCode") val errorCode: Int? = null,
    @JsonName(name = "errorMessage") val errorMessage: ErrorMessage? = null,
    @JsonName(name = "gatewayName") val gatewayName: String? = null,
    @JsonName(name = "merchantTransactionId") val merchantTransactionId: Any? = null,
    @JsonName(name = "paymentId") val paymentId: String? = null,
    @JsonName(name = "status") val status: String? = null
) {
    fun isAuthorizedOrCaptured(): Boolean {
        // True only with no errorCode and a status of exactly "captured" or "authorized", matched
        // case-sensitively; a null status gives false.
        return (this.errorCode == null && this.status?.let { it == "captured" } ?: false)
                || (this.errorCode == null && this.status?.let { it == "authorized" } ?: false)
    }
}
