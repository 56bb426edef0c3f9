/*
 * Holds a payment authorization result parsed with Moshi, where every field is optional so partial
 * responses still parse, and exposes a single success check over the error code and status.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class AuthorizeData(
    @Json(name = "cardId") val cardId: String? = null,
    @Json(name = "errorCode") val errorCode: Int? = null,
    @Json(name = "errorMessage") val errorMessage: ErrorMessage? = null,
    @Json(name = "gatewayName") val gatewayName: String? = null,
    @Json(name = "merchantTransactionId") val merchantTransactionId: Any? = null,
    @Json(name = "paymentId") val paymentId: String? = null,
    @Json(name = "status") val status: String? = null
) {
    fun isAuthorizedOrCaptured(): Boolean {
        // True only when errorCode is null and status is exactly "captured" or "authorized",
        // case-sensitive; a null status, "Captured", or any error code gives false.
        return (this.errorCode == null && this.status?.let { it == "captured" } ?: false)
                || (this.errorCode == null && this.status?.let { it == "authorized" } ?: false)
    }
}
