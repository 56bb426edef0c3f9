/*
 * Moshi model of a contract's id, price and duration, all kept as nullable strings.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * The Kotlin names drop the c_ prefix that the price and duration keys use.
 */
data class ContractDetails(
    @Json(name = "id") val id: String?,
    @Json(name = "c_price") val price: String?,
    @Json(name = "c_duration") val duration: String?
)
