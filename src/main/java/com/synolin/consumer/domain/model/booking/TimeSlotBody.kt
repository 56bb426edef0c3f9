/*
 * Request body that pairs a date string with a slot string.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * Both fields are non-null, so callers must supply both values.
 */
data class TimeSlotBody(
  @Json(name = "date") private val date: String,
  @Json(name = "slot") private val slot: String,
)
