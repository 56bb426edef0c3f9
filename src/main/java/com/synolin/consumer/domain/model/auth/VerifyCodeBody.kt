package com.synolin.consumer.domain.model.auth

import com.squareup.moshi.Json

/**
 * forRegister has no @Json and is the only non-null field.
 */
data class VerifyCodeBody(
        @Json(name = "phone") val phone: String?,
        @Json(name = "device_id") val deviceID: String?,
        @Json(name = "method") val method: String?,
        var forRegister: Boolean
)
