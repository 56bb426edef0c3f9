/*
 * Moshi model holding one optional time string for each weekday, read from the c_*_time keys.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * Properties are listed alphabetically by day, not in week order; a missing or null key gives
 * null.
 */
data class ContractDays(
    @Json(name = "c_fri_time") val cFriTime: String?,
    @Json(name = "c_mon_time") val cMonTime: String?,
    @Json(name = "c_sat_time") val cSatTime: String?,
    @Json(name = "c_sun_time") val cSunTime: String?,
    @Json(name = "c_thu_time") val cThuTime: String?,
    @Json(name = "c_tue_time") val cTueTime: String?,
    @Json(name = "c_wed_time") val cWedTime: String?
)
