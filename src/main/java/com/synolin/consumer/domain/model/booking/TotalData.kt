/*
 * Holds a booking's price totals as parsed by Moshi and exposes them as numbers, falling back to
 * zero or an empty list when data is missing.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class TotalData(
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "promotion")
    val promotion: PromotionData? = null,
    @Json(name = "promotion_name")
    val promotionName: String? = null,
    @Json(name = "promotion_total")
    private val promotionTotal: String? = null,
    @Json(name = "promotion_voucher")
    val promotionVoucher: PromotionVoucherData? = null,
    @Json(name = "subtotal_details")
    private val subtotalDetails: SubtotalDetailsData? = null,
    @Json(name = "tax")
    private val tax: TaxData? = null,
    @Json(name = "total")
    private val total: String? = null,
) {
    val workItems get() = subtotalDetails?.workItems ?: emptyList()

    /**
     * subtotal is the discounted amount, while subtotalFee is the undiscounted subtotal from the
     * same details.
     */
    val subtotal get() = subtotalDetails?.discountedAmount ?: 0.0
    val subtotalFee get() = subtotalDetails?.subtotal ?: 0.0

    /**
     * A promotion counts only when its code is non-blank, so a null or whitespace-only code gives
     * false.
     */
    val hasPromotion get() = promotion?.code?.isNotBlank() ?: false

    // With a promotion code the promotion total is charged instead of the regular total.
    val payableTotal get() = if (hasPromotion) promotionTotal?.toDoubleOrNull() ?: 0.0 else totalAmount

    val taxAmount get() = tax?.taxAmount ?: 0.0

    /**
     * A total of "12.50" gives 12.5, while null or unparsable text gives 0.0.
     */
    val totalAmount get() = total?.toDoubleOrNull() ?: 0.0
}
