package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as k_2

/**
 * details is built from cardCvv only at construction, so copy(cardCvv = x) keeps the old details.
 */
data class SavedCardTransactionBody(
    val cardCvv: String?,
    @k_2(name = "details")
    val details: SavedCardTransactionDetails? = SavedCardTransactionDetails(cardCvv)
)
