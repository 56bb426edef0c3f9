package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json as JsonName

/**
 * Prices, counts and yes/no flags are held as strings, so callers must parse them and handle null
 * or unparsable text. The date fields typed Any? accept any value shape. No parameter has a
 * default, so every field must be passed explicitly.
 */
data class PackageDetails(

    @JsonName(name = "active")
    val active: String?,

    @JsonName(name = "adjustment")
    val adjustment: String?,

    @JsonName(name = "allow_online_booking")
    val allowOnlineBooking: String?,

    @JsonName(name = "available_from")
    val availableFrom: Any?,

    @JsonName(name = "available_to")
    val availableTo: Any?,

    @JsonName(name = "create_date")
    val createDate: String?,

    @JsonName(name = "description")
    val description: String?,

    @JsonName(name = "duration_weeks_count")
    val durationWeeksCount: String?,

    @JsonName(name = "id")
    val id: String?,

    @JsonName(name = "last_updated")
    val lastUpdated: Any?,

    @JsonName(name = "min_price")
    val minPrice: String?,

    @JsonName(name = "name")
    val name: String?,

    @JsonName(name = "name_ar")
    val nameAr: String?,

    @JsonName(name = "package_original_price")
    val packageOriginalPrice: String?,

    @JsonName(name = "require_funds_before_purchase")
    val requireFundsBeforePurchase: String?,

    @JsonName(name = "sps_count")
    val spsCount: String?,

    @JsonName(name = "total_price")
    val totalPrice: String?,

    @JsonName(name = "workitemFilters")
    val workitemFilters: List<Int?>?
)
