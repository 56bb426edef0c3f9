/*
 * Top-up token request body holding a nullable amount as a Double.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class TopUpTokenBody(
    @Json(name = "amount")
    val amount: Double?
)
