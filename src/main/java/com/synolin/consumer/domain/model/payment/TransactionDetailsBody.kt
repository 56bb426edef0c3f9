/*
 * New-card details body with card brands, BIN, token and return URL, each nullable and with no
 * default.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class TransactionDetailsBody(
    @Json(name = "brands")
    val brands: String?,
    @Json(name = "cardBin")
    val cardBin: String?,
    @Json(name = "cardToken")
    val cardToken: String?,
    @Json(name = "returnUrl")
    val returnUrl: String?
)
