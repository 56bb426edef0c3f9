/*
 * Payment token data; each field defaults to null, so an instance can be built from any subset.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class PaymentTokenData(
    @Json(name = "payment_type")
    val paymentType: String? = null,
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "currency")
    val currency: String? = null
)
