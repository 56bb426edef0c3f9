/*
 * Holds min and max bounds; a missing side defaults to the widest Int, leaving it open.
 */
package com.synolin.consumer.domain.model.region

import com.squareup.moshi.Json

data class DurationLimitsData(
    @Json(name = "min") val min: Int = Int.MIN_VALUE,
    @Json(name = "max") val max: Int = Int.MAX_VALUE,
)
