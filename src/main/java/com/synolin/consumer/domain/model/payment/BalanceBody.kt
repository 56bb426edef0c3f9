package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as JsonName

/**
 * Keys are snake_case ("card_id"), unlike the camelCase keys of DeleteCardBody.
 */
data class BalanceBody(
    @JsonName(name = "card_id") val cardId: String,
    @JsonName(name = "amount") val amount: Float
)
