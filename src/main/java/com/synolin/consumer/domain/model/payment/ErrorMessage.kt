/*
 * Error text under the keys ar and en, both optional.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class ErrorMessage(
    @Json(name = "ar") val ar: String? = null,
    @Json(name = "en") val en: String? = null
)
