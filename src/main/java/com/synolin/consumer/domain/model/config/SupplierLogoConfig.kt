package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json as k_2

data class SupplierLogoConfig(
    @k_2(name = "currency")
    val currency: String? = null,
    @k_2(name = "suppliers")
    val suppliers: List<SupplierConfig> = listOf()
)
