/*
 * Configures one package filter by key and type with its options; show defaults to true,
 * everything else to null.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class PackageFilterConfig(
    @Json(name = "key") val key: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "show") val show: Boolean = true,
    @Json(name = "name") val name: LocalizedConfig? = null,
    @Json(name = "options") val options: List<OptionConfig>? = null
)
