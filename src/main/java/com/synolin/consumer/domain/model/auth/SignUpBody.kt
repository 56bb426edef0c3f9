package com.synolin.consumer.domain.model.auth

import com.squareup.moshi.Json as JsonName

/**
 * Text fields default to empty strings, while fbToken and fbId default to null, so a body with no
 * arguments still builds.
 */
data class SignUpBody(
    @JsonName(name = "code") private var code: String="",
    @JsonName(name = "device_id") private var deviceID: String="",
    @JsonName(name = "email") private var email: String="",
    @JsonName(name = "firstname") private var firstName: String="",
    @JsonName(name = "lastname") private var lastName: String="",
    @JsonName(name = "phone") private var phone: String="",
    @JsonName(name = "method") private var method: String="",
    @JsonName(name = "fb_token") private var fbToken: String?=null,
    @JsonName(name = "fb_id") private var fbId: String?=null
)
