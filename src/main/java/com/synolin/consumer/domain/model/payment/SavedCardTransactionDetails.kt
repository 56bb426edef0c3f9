/*
 * Details object carrying only the card CVV, serialized under cardCvv.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class SavedCardTransactionDetails(
    @Json(name = "cardCvv")
    val cardCvv: String?
)
