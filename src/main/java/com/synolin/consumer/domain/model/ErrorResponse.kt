/*
 * Moshi-mapped error body with a status, error text and a message list, all nullable.
 */
package com.synolin.consumer.domain.model

import com.squareup.moshi.Json

data class ErrorResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "error") val error: String?,
    @Json(name = "message") val message: List<String>?
)
