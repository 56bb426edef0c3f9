/*
 * Sign-up request body whose private fields are set only through the constructor and read back by
 * Moshi.
 */
package com.synolin.consumer.domain.model.auth

import com.squareup.moshi.Json

/**
 * All fields default to empty strings except the Facebook pair, which default to null.
 */
data class SignUpBody(
    @Json(name = "code") private var code: String="",
    @Json(name = "device_id") private var deviceID: String="",
    @Json(name = "email") private var email: String="",
    @Json(name = "firstname") private var firstName: String="",
    @Json(name = "lastname") private var lastName: String="",
    @Json(name = "phone") private var phone: String="",
    @Json(name = "method") private var method: String="",
    @Json(name = "fb_token") private var fbToken: String?=null,
    @Json(name = "fb_id") private var fbId: String?=null
)
