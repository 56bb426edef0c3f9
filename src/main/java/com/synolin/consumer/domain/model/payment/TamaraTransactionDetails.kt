package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as k_2

/**
 * The property is redirectUrl, while its annotation name is returnUrl.
 */
data class TamaraTransactionDetails(
    @k_2(name = "returnUrl")
    val redirectUrl: String? = null
)
