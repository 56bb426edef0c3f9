package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as JsonName

/**
 * Either language may be absent, so each text can be null.
 */
data class ErrorMessage(
    @JsonName(name = "ar") val ar: String? = null,
    @JsonName(name = "en") val en: String? = null
)
