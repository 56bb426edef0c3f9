/*
 * Holds the package part of a booking's details as Moshi decodes it from JSON, each @Json name
 * mapping a snake_case key onto a camelCase property; the class has no logic of its own.
 */
package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json

/**
 * Prices, counts and yes/no flags are all nullable strings, so callers must parse them and handle
 * null; availableFrom, availableTo and lastUpdated are Any? and keep whatever JSON value arrives.
 */
data class PackageDetails(

    @Json(name = "active")
    val active: String?,

    @Json(name = "adjustment")
    val adjustment: String?,

    @Json(name = "allow_online_booking")
    val allowOnlineBooking: String?,

    @Json(name = "available_from")
    val availableFrom: Any?,

    @Json(name = "available_to")
    val availableTo: Any?,

    @Json(name = "create_date")
    val createDate: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "duration_weeks_count")
    val durationWeeksCount: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "last_updated")
    val lastUpdated: Any?,

    @Json(name = "min_price")
    val minPrice: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "name_ar")
    val nameAr: String?,

    @Json(name = "package_original_price")
    val packageOriginalPrice: String?,

    @Json(name = "require_funds_before_purchase")
    val requireFundsBeforePurchase: String?,

    @Json(name = "sps_count")
    val spsCount: String?,

    @Json(name = "total_price")
    val totalPrice: String?,

    @Json(name = "workitemFilters")
    val workitemFilters: List<Int?>?
)
