/*
 * Carries a nullable promo code plus a pending flag, and only promocode has an explicit JSON name.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class PromoCodeBody(
    @Json(name = "promocode")
    val promocode: String?,
    val isPendingPromoCode: Boolean,
)
