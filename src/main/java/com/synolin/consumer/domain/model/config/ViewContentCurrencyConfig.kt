/*
 * Holds a localized title and description and an icon URL for one currency string, all parsed by
 * Moshi.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class ViewContentCurrencyConfig(
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "title")
    val title: LocalizedConfig? = null,
    @Json(name = "description")
    val description: LocalizedConfig? = null,
    @Json(name = "iconUrl")
    val iconUrl: String? = null
)
