package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as k_2

/**
 * Neither field has a default, so callers must pass both, even as null.
 */
data class NewCardTransactionBody(
    @k_2(name = "details")
    val details: TransactionDetailsBody?,
    @k_2(name = "gatewayName")
    val gatewayName: String?
)
