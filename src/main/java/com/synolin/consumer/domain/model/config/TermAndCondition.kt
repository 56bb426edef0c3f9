package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

/**
 * Terms and conditions item.
 */
data class TermAndCondition(
    @Json(name = "title")
    val title: LocalizedConfig? = null,
    @Json(name = "description")
    val description: LocalizedConfig? = null,
    @Json(name = "showOnCalendarScreen")
    val showOnCalendarScreen: Boolean? = null,
    @Json(name = "showForCleaning")
    val showForCleaning: Boolean? = null,
    @Json(name = "showForAllServices")
    val showForAllServices: Boolean? = null,
    @Json(name = "isExpanded")
    val isExpanded: Boolean? = null,
    @Json(name = "workitemFilters")
    val workItemFilters: List<Int>? = null,
    @Json(name = "currencies")
    val currencies: List<String>? = null,
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "analyticsEvent")
    val analyticsEvent: String? = null
)
