package com.synolin.consumer.domain.model.auth

import com.squareup.moshi.Json

/**
 * Only phoneNumber lacks a @Json, and it is the only required non-null field.
 */
data class SignInBody (
    @Json(name = "device_id") private var deviceID: String?,
    @Json(name = "code") private var code: String?,
    @Json(name = "method") private var method: String?,
    var phoneNumber: String
)
