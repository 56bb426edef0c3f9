package com.synolin.consumer.domain.model.auth

import com.squareup.moshi.Json as JsonName

/**
 * Only phoneNumber lacks a JsonName, and it is the only required non-null field.
 */
data class SignInBody (
    @JsonName(name = "device_id") private var deviceID: String?,
    @JsonName(name = "code") private var code: String?,
    @JsonName(name = "method") private var method: String?,
    var phoneNumber: String
)
