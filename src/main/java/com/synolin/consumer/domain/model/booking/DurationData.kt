/*
 * Pairs an optional numeric duration with its optional list of TimeData entries.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class DurationData(
    @Json(name = "duration")
    val duration: Double? = null,
    @Json(name = "times")
    val times: List<TimeData>? = null
)
