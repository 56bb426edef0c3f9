package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as k_2

/**
 * No field has a default, so all four must be given, even if null.
 */
data class TransactionDetailsBody(
    @k_2(name = "brands")
    val brands: String?,
    @k_2(name = "cardBin")
    val cardBin: String?,
    @k_2(name = "cardToken")
    val cardToken: String?,
    @k_2(name = "returnUrl")
    val returnUrl: String?
)
