/*
 * Holds one package offer as read by Moshi from JSON, each property bound to its JSON key through
 * @Json. Most fields are nullable with null defaults, while isFlexi and allowBnpl default to
 * false, name to an empty string and priority to 0. Prices come as strings, while the fee and tax
 * fields are doubles. The workitems key fills a nested list of PackageWorkItemData.
 */
package com.synolin.consumer.domain.model.region

import com.squareup.moshi.Json

/**
 * imageUrl, vertical, subVertical and successImage are var, so they can be reassigned after
 * parsing. occurrencesPerSps uses integer division and treats either null count as 1, so 5
 * occurrences over 2 sps gives 2, and null occurrences over 4 sps gives 0.
 */
data class PackageData(
    @Json(name = "available_from")val availableFrom: String? = null,
    @Json(name = "available_to")val availableTo: String? = null,
    @Json(name = "currency")val currency: String? = null,
    @Json(name = "description")val description: String? = null,
    @Json(name = "caption")val caption: String? = null,
    @Json(name = "imageUrl")var imageUrl: String? = null,
    @Json(name = "duration_weeks_count")val durationWeeksCount: Int? = null,
    @Json(name = "id")val id: Int? = null,
    @Json(name = "interval")val interval: Int? = null,
    @Json(name = "is_hot_deal")val isHotDeal: Boolean? = null,
    @Json(name = "flexi")val isFlexi: Boolean = false,
    @Json(name = "max_days")val maxDays: Int? = null,
    @Json(name = "name")val name: String = "",
    @Json(name = "occurrences")val occurrences: Int? = null,
    @Json(name = "package_original_price")val packageOriginalPrice: String? = null,
    @Json(name = "sps_count")val spsCount: Int? = null,
    @Json(name = "total_price")val totalPrice:  String? = null,
    @Json(name = "priority")val priority: Int = 0,
    @Json(name = "allow_bnpl")val allowBnpl: Boolean = false,
    @Json(name = "createDate")val createDate: String? = null,
    @Json(name = "week_days")val weekDays: List<String>? = null,
    @Json(name = "workitems")val packageWorkItems: List<PackageWorkItemData>? = null,
    @Json(name = "service_fee") val serviceFee: Double? = null,
    @Json(name = "tax_amount") val taxAmount: Double? = null,
    @Json(name = "tax_percentage") val taxPercentage: Double? = null,

    @Json(name = "vertical") var vertical: String? = null,
    @Json(name = "subVertical") var subVertical: String? = null,
    @Json(name = "successImage") var successImage: String? = null


){
    // Missing counts are treated as 1.
    val occurrencesPerSps: Int
        get() = (occurrences ?: 1).div(spsCount ?: 1)



}
