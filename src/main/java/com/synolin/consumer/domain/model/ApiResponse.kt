/*
 * Moshi-mapped response envelope carrying a status, a message list and a typed data payload.
 */
package com.synolin.consumer.domain.model

import com.squareup.moshi.Json

data class ApiResponse<T>(
    @Json(name = "status") val status: String?,
    @Json(name = "message") val message: List<String>?,
    @Json(name = "data") val data: T?,
)
