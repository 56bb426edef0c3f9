/*
 * Holds a booking's payment details as read from JSON by Moshi, with every field nullable and
 * defaulting to null, so absent keys leave nulls instead of failing. Amounts arrive as strings,
 * and the two computed properties turn them into numbers on each read, with discountAmount
 * building on amountValue.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class PaymentDetailsData(
    @Json(name = "status") val status: String? = null,
    @Json(name = "paymentType") val paymentType: String? = null,
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "isTaxIncluded") val isTaxIncluded: Boolean? = null,
    @Json(name = "customerId") val customerId: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "typeDescription") val typeDescription: String? = null,
    @Json(name = "startDate") val startDate: String? = null,
    @Json(name = "days") val days: List<Day>? = null,
    @Json(name = "visitDuration") val visitDuration: String? = null,
    @Json(name = "durationWeeksCount") val durationWeeksCount: Any? = null,
    @Json(name = "availableGateways") val availableGateways: List<AvailableGateway>? = null,
    @Json(name = "hasSuccessfulPayments") val hasSuccessfulPayments: Boolean? = null,
    @Json(name = "paymentPlan") val paymentPlan: String? = null,
    @Json(name = "customerBalance") val customerBalance: String? = null,
    @Json(name = "originalAmount") val originalAmount: String? = null
) {
    /**
     * A null or non-numeric amount, such as "12,50", gives 0.0 instead of throwing.
     */
    val amountValue: Double
        get() = amount?.toDoubleOrNull() ?: 0.0

    // Difference between the original amount (falls back to the amount) and the amount
    val discountAmount: Double
        get() {
            // With originalAmount "120" and amount "100" this gives 120.0 - 100.0 = 20.0, while a
            // missing or unparseable originalAmount gives 0.0.
            val originalAmountValue = originalAmount?.toDoubleOrNull() ?: amountValue
            return originalAmountValue - amountValue
        }
}
