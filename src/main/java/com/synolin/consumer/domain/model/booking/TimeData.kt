package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * sps arrives as text; callers read the numeric spsLong derived from it.
 */
data class TimeData(
  @Json(name = "sps") private val sps: String? = null,
  @Json(name = "time") val time: String? = null,
) {
  // Null when sps is missing or not a number
  val spsLong: Long? = this.sps?.toLongOrNull()
}
