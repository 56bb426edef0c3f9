/*
 * Request body whose two fields serialize as fb_token and fb_id.
 */
package com.synolin.consumer.domain.model.auth

import com.squareup.moshi.Json

class SignInViaFacebookBody(
        @Json(name = "fb_token")
        var fbToken: String,
        @Json(name = "fb_id")
        var fbId: String
)
