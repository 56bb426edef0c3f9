package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as JsonName
import java.util.Locale

data class CardData(
    @JsonName(name = "bin") val bin: String? = null,
    @JsonName(name = "gatewayName") val gatewayName: String? = null,
    @JsonName(name = "id") val id: String? = null,
    @JsonName(name = "isWorking") val isWorking: Boolean? = null,
    @JsonName(name = "last4Digits") val last4Digits: String? = null,
    @JsonName(name = "status") val status: String? = null,
    @JsonName(name = "vendor") val vendor: String? = null
) {
    val cardType: CardType
        get() {
            // Lowercased so "VISA" and "Visa" match the lowercase cardName values.
            val vendorName = vendor?.lowercase(Locale.ROOT)
            // Only visa and mastercard are matched; any other vendor, including mada or null,
            // yields OTHER.
            return when (vendorName) {
                CardType.VISA.cardName -> CardType.VISA
                CardType.MASTERCARD.cardName -> CardType.MASTERCARD
                else -> CardType.OTHER
            }
        }
}
