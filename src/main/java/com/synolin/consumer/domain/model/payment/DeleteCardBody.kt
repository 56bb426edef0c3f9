/*
 * Request body naming the card to delete under key cardId.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class DeleteCardBody(
    @Json(name = "cardId") val cardId: String
)
