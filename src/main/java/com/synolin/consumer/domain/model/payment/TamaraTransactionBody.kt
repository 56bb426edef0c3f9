/*
 * Tamara payment body whose details default to wrapping returnUrl, so copy changing only returnUrl
 * keeps the old details.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class TamaraTransactionBody(
    val returnUrl: String?,
    @Json(name = "details")
    val details: TamaraTransactionDetails? = TamaraTransactionDetails(returnUrl),
    @Json(name = "gatewayName")
    val gatewayName: String? = null
)
