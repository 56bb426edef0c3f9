/*
 * Moshi-mapped work item from the totals response; every field is nullable and defaults to null
 * when its JSON key is absent.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class TotalWorkItemData(
    @Json(name = "default")
    val default: Boolean? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "name_ar")
    val nameAr: String? = null,
    @Json(name = "price")
    val price: Double? = null,
    @Json(name = "quantity")
    val quantity: Double? = null,
    @Json(name = "total")
    val total: Double? = null
)
