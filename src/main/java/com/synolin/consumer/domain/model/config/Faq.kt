/*
 * Describes one FAQ entry from JSON: localized category, title and description, plus an optional
 * currencies list.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class Faq(
    @Json(name = "categoryTitle") val categoryTitle: LocalizedConfig? = null,
    @Json(name = "title") val title: LocalizedConfig? = null,
    @Json(name = "description") val description: LocalizedConfig? = null,
    @Json(name = "currencies") val currencies: List<String>? = null,
    var isExpanded: Boolean = false
)
