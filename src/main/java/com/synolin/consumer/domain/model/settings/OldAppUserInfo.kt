/*
 * Maps a user JSON object through Moshi, using the keys phone, first_name and last_name besides
 * the shared user fields.
 */
package com.synolin.consumer.domain.model.settings

import com.squareup.moshi.Json

/**
 * Every parameter has a default, so an empty instance can be built. firstName and lastName are
 * private and can be read only inside this class.
 */
data class OldAppUserInfo constructor(
    @Json(name = "token")
    val token: String = "",

    @Json(name = "email")
    val email: String = "",

    @Json(name = "phone")
    val phone: String = "",

    @Json(name = "name")
    val name: String = "",

    @Json(name = "first_name")
    private val firstName: String = "",

    @Json(name = "last_name")
    private val lastName: String = "",

    @Json(name = "id")
    val id: Long = 0L,

    @Json(name = "user_promo_code")
    val userPromoCode: String = ""
)
