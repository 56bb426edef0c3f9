/*
 * Request body carrying one comment's text under the JSON key body.
 */
package com.synolin.consumer.domain.model.ralrolor

import com.squareup.moshi.Json

data class CreateSupportCommentBody(
    @Json(name = "body")
    var body:String
)
