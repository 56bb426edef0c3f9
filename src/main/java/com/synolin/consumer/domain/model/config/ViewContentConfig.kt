/*
 * Holds view content parsed by Moshi: localized title and description, image URLs and filter ids.
 * toVertical maps this content onto a Vertical for code that expects one.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class ViewContentConfig(
    @Json(name = "title")
    val title: LocalizedConfig? = null,
    @Json(name = "description")
    val description: LocalizedConfig? = null,
    @Json(name = "iconUrl")
    val iconUrl: String? = null,
    @Json(name = "successImageUrl")
    val successImageUrl: String? = null,
    @Json(name = "imageUrl")
    val imageUrl: String? = null,
    @Json(name = "filterIds")
    val filterIds: List<Int>? = null
) {
    /**
     * Splits each localized value into its en and ar strings, and marks the result as cleaning.
     * successImageUrl and filterIds are dropped, and digital and subVerticals stay null.
     */
    fun toVertical(): Vertical = Vertical(
        title = title?.enConfig,
        titleAr = title?.arConfig,
        descriptionEn = description?.enConfig,
        descriptionAr = description?.arConfig,
        image = iconUrl,
        image2 = imageUrl,
        isCleaning = true
    )
}
