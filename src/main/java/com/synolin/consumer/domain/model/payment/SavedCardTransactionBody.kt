/*
 * Saved-card payment body whose details default to wrapping cardCvv, but copy(cardCvv = ...) keeps
 * the old details object.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class SavedCardTransactionBody(
    val cardCvv: String?,
    @Json(name = "details")
    val details: SavedCardTransactionDetails? = SavedCardTransactionDetails(cardCvv)
)
