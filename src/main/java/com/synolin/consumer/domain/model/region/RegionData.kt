/*
 * Holds a region record read from JSON, with Moshi's @Json annotations mapping the snake_case keys
 * onto properties.
 */
package com.synolin.consumer.domain.model.region

import com.squareup.moshi.Json

    /**
     * Every field is a nullable string that defaults to null, so even lat and lon arrive as text.
     */
    data class RegionData(
        @Json(name = "geofence_code") val geofenceCode: String? = null,
        @Json(name = "id") val id: String? = null,
        @Json(name = "lat") val lat: String? = null,
        @Json(name = "lon") val lon: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "is_postpaid_allowed") val isPostpaidAllowed: String? = null
    ) {
        // The flag comes as the string "1" when postpaid is allowed
        fun allowsPostpaid(): Boolean = isPostpaidAllowed == "1"
    }
