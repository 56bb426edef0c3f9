package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json as k_2

/**
 * Every field defaults to null when not supplied.
 */
data class ViewContentCurrencyConfig(
    @k_2(name = "currency")
    val currency: String? = null,
    @k_2(name = "title")
    val title: LocalizedConfig? = null,
    @k_2(name = "description")
    val description: LocalizedConfig? = null,
    @k_2(name = "iconUrl")
    val iconUrl: String? = null
)
