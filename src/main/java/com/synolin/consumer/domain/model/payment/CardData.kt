/*
 * Describes a saved card parsed with Moshi, with all fields optional, and derives a CardType from
 * the vendor text. The vendor is recomputed into a type on every read, not stored.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json
import java.util.Locale

data class CardData(
    @Json(name = "bin") val bin: String? = null,
    @Json(name = "gatewayName") val gatewayName: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "isWorking") val isWorking: Boolean? = null,
    @Json(name = "last4Digits") val last4Digits: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "vendor") val vendor: String? = null
) {
    val cardType: CardType
        get() {
            // Locale.ROOT keeps case mapping independent of the device locale, so "VISA" still
            // becomes "visa" under a Turkish locale.
            val vendorName = vendor?.lowercase(Locale.ROOT)
            // Only VISA and MASTERCARD are matched. Any other vendor, including null, yields
            // OTHER.
            return when (vendorName) {
                CardType.VISA.cardName -> CardType.VISA
                CardType.MASTERCARD.cardName -> CardType.MASTERCARD
                else -> CardType.OTHER
            }
        }
}
