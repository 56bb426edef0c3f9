package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as k_2

/**
 * The only field is nullable, so a body without a CVV can be built.
 */
data class SavedCardTransactionDetails(
    @k_2(name = "cardCvv")
    val cardCvv: String?
)
