/*
 * Moshi maps the currency and timeZone JSON keys here; both default to null.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class CountryTimeZoneConfig (
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "timeZone") val timeZone: String? = null
)
