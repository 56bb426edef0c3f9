package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json as k_2

/**
 * Terms and conditions item.
 */
data class TermAndCondition(
    @k_2(name = "title")
    val title: LocalizedConfig? = null,
    @k_2(name = "description")
    val description: LocalizedConfig? = null,
    @k_2(name = "showOnCalendarScreen")
    val showOnCalendarScreen: Boolean? = null,
    @k_2(name = "showForCleaning")
    val showForCleaning: Boolean? = null,
    @k_2(name = "showForAllServices")
    val showForAllServices: Boolean? = null,
    @k_2(name = "isExpanded")
    val isExpanded: Boolean? = null,
    @k_2(name = "workitemFilters")
    val workItemFilters: List<Int>? = null,
    @k_2(name = "currencies")
    val currencies: List<String>? = null,
    @k_2(name = "icon")
    val icon: String? = null,
    @k_2(name = "analyticsEvent")
    val analyticsEvent: String? = null
)
