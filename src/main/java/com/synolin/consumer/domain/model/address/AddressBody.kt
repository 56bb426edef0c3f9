/*
 * Address payload whose fields Moshi maps to snake_case JSON keys such as customer_id. Every field
 * defaults to null, so callers set only the fields they need.
 */
package com.synolin.consumer.domain.model.address

import com.squareup.moshi.Json

data class AddressBody(
    @Json(name = "bedrooms") val bedrooms: Int?=null,
    @Json(name = "building") val building: String?=null,
    @Json(name = "customer_id") val customerId: Long?=null,
    @Json(name = "description") val description: String?=null,
    @Json(name = "landmark") val landmark: String?=null,
    @Json(name = "lat") val lat: String?=null,
    @Json(name = "lon") val lon: String?=null,
    @Json(name = "street") val street: String?=null,
    @Json(name = "unit") val unit: String?=null,
    @Json(name = "zoom") val zoom: Any?=null
)
