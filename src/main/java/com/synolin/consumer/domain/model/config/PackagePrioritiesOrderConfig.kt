package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json as k_2

data class PackagePrioritiesOrderConfig(
    @k_2(name = "priority")
    val priorityOrder: String? = null,
    @k_2(name = "createDate")
    val createDateOrder: String? = null,
    @k_2(name = "price")
    val priceOrder: String? = null
) {
    /**
     * Matching is exact and case-sensitive, so null or any other value counts as not ascending.
     */
    private val ascending = "asc"

    fun isPriorityAscending() = priorityOrder == ascending

    fun isCreateDateAscending() = createDateOrder == ascending

    fun isPriceAscending() = priceOrder == ascending
}
