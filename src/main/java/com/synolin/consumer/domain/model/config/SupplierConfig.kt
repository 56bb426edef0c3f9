package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json as k_2

/**
 * Every field has a default, so a no-argument constructor also exists.
 */
data class SupplierConfig(
    @k_2(name = "name")
    val name: LocalizedConfig? = null,
    @k_2(name = "logo")
    val logo: String? = null
)
