/*
 * Describes a promotion read from snake_case JSON keys mapped onto camelCase properties. Every
 * field is nullable with a null default, so a partial payload still builds an object.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class PromotionData(
    @Json(name = "code") val code: String? = null,
    @Json(name = "deducted_amount") val deductedAmount: Double? = null,
    @Json(name = "deducted_type") val deductedType: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "number_of_redeems") val numberOfRedeems: Int? = null,
    @Json(name = "valid_for") val validFor: Int? = null,
)
