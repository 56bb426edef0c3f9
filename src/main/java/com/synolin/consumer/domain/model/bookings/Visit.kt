/*
 * Maps one visit's snake_case JSON fields into nullable strings.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * Date, duration and prices all stay strings, so callers must parse them before doing math or
 * comparisons. No field has a default, so every argument must be supplied.
 */
data class Visit(
    @Json(name = "visit_currency")
    val visitCurrency: String?,
    @Json(name = "visit_date")
    val visitDate: String?,
    @Json(name = "visit_duration")
    val visitDuration: String?,
    @Json(name = "visit_id")
    val visitId: String?,
    @Json(name = "visit_price")
    val visitPrice: String?,
    @Json(name = "visit_price_with_promo")
    val visitPriceWithPromo: String?
)
