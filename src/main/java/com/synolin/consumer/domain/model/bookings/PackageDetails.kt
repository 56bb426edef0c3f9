/*
 * Describes a booked package as Moshi reads it; every field is nullable, and prices and counts
 * stay strings.
 */
package com.synolin.consumer.domain.model.bookings

import com.synolin.consumer.domain.model.BooleanString

import com.squareup.moshi.Json

data class PackageDetails(
    @Json(name = "id") val id: String?,
    @Json(name = "package_days") val packageDays: String?,
    @Json(name = "package_freq") val packageFreq: String?,
    @Json(name = "package_name") val packageName: String?,
    @BooleanString @Json(name = "flexi") val flexi: Boolean?,
    @Json(name = "package_name_arabic") val packageNameArabic: String?,
    @Json(name = "package_total_price") val packageTotalPrice: String?,
    @Json(name = "duration_weeks_count") val durationWeeksCount: String?,
    @Json(name = "sps_count") val spsCount: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "name_ar") val nameAr: String?,
    @Json(name = "total_price") val totalPrice: String?,
)
