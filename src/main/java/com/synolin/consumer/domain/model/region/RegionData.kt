package com.synolin.consumer.domain.model.region

import com.squareup.moshi.Json as k_2

    /**
     * Every field defaults to null, so a missing key leaves it null; lat and lon stay strings, not
     * numbers.
     */
    data class RegionData(
        @k_2(name = "geofence_code") val geofenceCode: String? = null,
        @k_2(name = "id") val id: String? = null,
        @k_2(name = "lat") val lat: String? = null,
        @k_2(name = "lon") val lon: String? = null,
        @k_2(name = "name") val name: String? = null,
        @k_2(name = "is_postpaid_allowed") val isPostpaidAllowed: String? = null
    ) {
        // The flag comes as the string "1" when postpaid is allowed
        fun allowsPostpaid(): Boolean = isPostpaidAllowed == "1"
    }
