/*
 * Holds the JSON sort directions for package priority, creation date and price.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class PackagePrioritiesOrderConfig(
    @Json(name = "priority")
    val priorityOrder: String? = null,
    @Json(name = "createDate")
    val createDateOrder: String? = null,
    @Json(name = "price")
    val priceOrder: String? = null
) {
    /**
     * Comparisons are exact and case-sensitive, so null, "ASC" or any other value counts as not
     * ascending.
     */
    private val ascending = "asc"

    fun isPriorityAscending() = priorityOrder == ascending

    fun isCreateDateAscending() = createDateOrder == ascending

    fun isPriceAscending() = priceOrder == ascending
}
