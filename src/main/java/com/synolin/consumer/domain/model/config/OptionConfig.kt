/*
 * One option read from JSON, with a localized name, a value string and optional currencies.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class OptionConfig(
    @Json(name = "name") val name: LocalizedConfig? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "currencies") val currencies: List<String>? = null
)
