/*
 * Groups supplier name-and-logo entries under one currency; suppliers defaults to an empty list.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class SupplierLogoConfig(
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "suppliers")
    val suppliers: List<SupplierConfig> = listOf()
)
