package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as k_2

/**
 * Double holds amounts in binary floating point, so 0.1 is not stored exactly.
 */
data class TopUpTokenBody(
    @k_2(name = "amount")
    val amount: Double?
)
