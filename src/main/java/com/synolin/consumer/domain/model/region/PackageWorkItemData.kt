/*
 * Describes one work item in a package's workitems list, mapped from JSON by Moshi.
 */
package com.synolin.consumer.domain.model.region

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null. description and exceptional_prices are typed Any?,
 * so they take any JSON shape, and only priceTotal is numeric.
 */
data class PackageWorkItemData(
    @Json(name = "adjustment")val adjustment: String? = null,
    @Json(name = "default")val default: String? = null,
    @Json(name = "description")val description: Any? = null,
    @Json(name = "exceptional_prices") val exceptionalPrices: Any? = null,
    @Json(name = "id")val id: String? = null,
    @Json(name = "name")val name: String? = null,
    @Json(name = "price")val price: String? = null,
    @Json(name = "price_type")val priceType: String? = null,
    @Json(name = "priceTotal")val priceTotal: Double? = null,
    @Json(name = "quantity")val quantity: String? = null
)
