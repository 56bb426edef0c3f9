/*
 * Moshi-mapped visit with a string id and a private duration.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class Visit(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "duration")
    private val duration: String? = null
)
