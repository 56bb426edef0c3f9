package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as k_2

/**
 * details takes returnUrl only at construction, so copy(returnUrl = x) leaves the old details in
 * place.
 */
data class TamaraTransactionBody(
    val returnUrl: String?,
    @k_2(name = "details")
    val details: TamaraTransactionDetails? = TamaraTransactionDetails(returnUrl),
    @k_2(name = "gatewayName")
    val gatewayName: String? = null
)
