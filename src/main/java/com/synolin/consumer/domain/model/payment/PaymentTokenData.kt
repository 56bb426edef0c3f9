package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as k_2

/**
 * All fields default to null, so PaymentTokenData() is a valid empty value.
 */
data class PaymentTokenData(
    @k_2(name = "payment_type")
    val paymentType: String? = null,
    @k_2(name = "token")
    val token: String? = null,
    @k_2(name = "currency")
    val currency: String? = null
)
