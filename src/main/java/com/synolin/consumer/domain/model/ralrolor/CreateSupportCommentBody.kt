package com.synolin.consumer.domain.model.ralrolor

import com.squareup.moshi.Json as k_2

/**
 * body is required, non-null and has no default, so it must always be given.
 */
data class CreateSupportCommentBody(
    @k_2(name = "body")
    var body:String
)
