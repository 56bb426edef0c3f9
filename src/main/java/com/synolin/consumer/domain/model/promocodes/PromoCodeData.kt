/*
 * Maps a promo code's JSON record; deduct type, amount, expiry, code and status are readable,
 * while the expiry timestamp is exposed only as a parsed Long.
 */
package com.synolin.consumer.domain.model.promocodes

import com.squareup.moshi.Json

/**
 * Every field is nullable and has no default; id, type, timestamp, last use and redeem count are
 * private.
 */
data class PromoCodeData(
    @Json(name = "id")                    private val id: Int?,
    @Json(name = "type")                  private val type: String?,
    @Json(name = "deduct_type")           val deductType: String?,
    @Json(name = "deduct_amount")         val deductAmount: String?,
    @Json(name = "valid_until")           val validUntil: String?,
    @Json(name = "valid_until_timestamp") private val validUntilTimestamp: String?,
    @Json(name = "last_used")             private val lastUsed: String?,
    @Json(name = "redeem_count")          private val redeemCount: Int?,
    @Json(name = "code")                  val code: String?,
    @Json(name = "status")                val status: String?,
) {
    // Falls back to 0 when the timestamp is missing or not a number.
    val validUntilTimestampOrZero: Long get() = validUntilTimestamp?.toLongOrNull() ?: 0L
}
