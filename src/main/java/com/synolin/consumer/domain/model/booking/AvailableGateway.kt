/*
 * Moshi maps a JSON gateway entry: a name and its brand strings, both nullable.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class AvailableGateway(
    @Json(name = "name") val name: String? = null,
    @Json(name = "brands") val brands: List<String>? = null
)
