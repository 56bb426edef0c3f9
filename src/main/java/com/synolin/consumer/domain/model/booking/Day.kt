/*
 * Holds one optional weekday and time pair as JSON text.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class Day(
    @Json(name = "weekday")
    val weekday: String? = null,
    @Json(name = "time")
    val time: String? = null
)
