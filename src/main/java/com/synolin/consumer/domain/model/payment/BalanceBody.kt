/*
 * Request body that sends a card id and amount under snake_case keys.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class BalanceBody(
    @Json(name = "card_id") val cardId: String,
    @Json(name = "amount") val amount: Float
)
