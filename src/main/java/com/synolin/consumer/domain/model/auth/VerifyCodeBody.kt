package com.synolin.consumer.domain.model.auth

import com.squareup.moshi.Json as JsonName

/**
 * forRegister has no JsonName and is the only non-null field.
 */
data class VerifyCodeBody(
        @JsonName(name = "phone") val phone: String?,
        @JsonName(name = "device_id") val deviceID: String?,
        @JsonName(name = "method") val method: String?,
        var forRegister: Boolean
)
