/*
 * Moshi model of a cancellation fee; amount and currency are nullable strings, not numbers.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class CancellationFeeData(
    @Json(name = "has_fee") val hasFee: Boolean,
    @Json(name = "amount") val amount: String?,
    @Json(name = "currency") val currency: String?
)
