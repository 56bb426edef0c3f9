/*
 * Holds a default map location; both coordinates default to 0.0, never null.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class DefaultLocationConfig (
    @Json(name = "latitude") val latitude: Double = 0.0,
    @Json(name = "longitude") val longitude: Double = 0.0
)
