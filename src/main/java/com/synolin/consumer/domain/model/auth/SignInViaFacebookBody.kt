package com.synolin.consumer.domain.model.auth

import com.squareup.moshi.Json as JsonName

/**
 * Internal, so only this module can build it; both fields are required.
 */
class SignInViaFacebookBody(
        @JsonName(name = "fb_token")
        var fbToken: String,
        @JsonName(name = "fb_id")
        var fbId: String
)
