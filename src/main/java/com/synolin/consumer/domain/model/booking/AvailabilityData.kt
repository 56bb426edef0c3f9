/*
 * Moshi maps a JSON availability entry here; an absent date or durations stays null.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class AvailabilityData(
    @Json(name = "date") val date: String? = null,
    @Json(name = "durations") val durations: List<DurationData>? = null
)
