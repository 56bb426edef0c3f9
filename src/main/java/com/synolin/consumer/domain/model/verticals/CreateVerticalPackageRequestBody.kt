/*
 * Carries a vertical id and request text, written by Moshi under the keys verticalId and request.
 */
package com.synolin.consumer.domain.model.verticals

import com.squareup.moshi.Json

data class CreateVerticalPackageRequestBody(
    @Json(name = "verticalId")
    private val verticalId: Int,
    @Json(name = "request")
    private val request: String,
)
