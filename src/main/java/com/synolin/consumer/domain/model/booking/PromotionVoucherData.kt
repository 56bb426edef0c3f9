/*
 * Holds a voucher's redeem count, status and validity end, all nullable, with the end kept as an
 * unparsed string.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class PromotionVoucherData(
    @Json(name = "number_of_redeems") val numberOfRedeems: Int? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "valid_until") val validUntil: String? = null,
)
