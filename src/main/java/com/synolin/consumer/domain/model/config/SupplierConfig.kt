/*
 * Pairs a supplier's localized name with a logo string from JSON.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class SupplierConfig(
    @Json(name = "name")
    val name: LocalizedConfig? = null,
    @Json(name = "logo")
    val logo: String? = null
)
