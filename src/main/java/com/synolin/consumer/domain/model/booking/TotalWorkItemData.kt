package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json as k_2

/**
 * Every field defaults to null, so an absent value stays null instead of becoming zero or false.
 */
data class TotalWorkItemData(
    @k_2(name = "default")
    val default: Boolean? = null,
    @k_2(name = "name")
    val name: String? = null,
    @k_2(name = "name_ar")
    val nameAr: String? = null,
    @k_2(name = "price")
    val price: Double? = null,
    @k_2(name = "quantity")
    val quantity: Double? = null,
    @k_2(name = "total")
    val total: Double? = null
)
