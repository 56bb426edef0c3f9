/*
 * Request body pairing new-card transaction details with a payment gateway name.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class NewCardTransactionBody(
    @Json(name = "details")
    val details: TransactionDetailsBody?,
    @Json(name = "gatewayName")
    val gatewayName: String?
)
