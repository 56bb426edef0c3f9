/*
 * Holds a user's token, contact details, id and promo code as Moshi-mapped JSON fields.
 */
package com.synolin.consumer.domain.model.settings

import com.squareup.moshi.Json

/**
 * Unlike OldAppUserInfo, the phone key here is phoneNumber, and there are no separate first and
 * last names.
 */
data class UserInfo(
    @Json(name = "token")
    val token: String = "",

    @Json(name = "email")
    val email: String = "",

    @Json(name = "phoneNumber")
    val phoneNumber: String = "",

    @Json(name = "name")
    val name: String = "",

    @Json(name = "id")
    val id: Long = 0L,

    @Json(name = "user_promo_code")
    val userPromoCode: String = ""
)
