package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json as k_2

data class ViewContentConfig(
    @k_2(name = "title")
    val title: LocalizedConfig? = null,
    @k_2(name = "description")
    val description: LocalizedConfig? = null,
    @k_2(name = "iconUrl")
    val iconUrl: String? = null,
    @k_2(name = "successImageUrl")
    val successImageUrl: String? = null,
    @k_2(name = "imageUrl")
    val imageUrl: String? = null,
    @k_2(name = "filterIds")
    val filterIds: List<Int>? = null
) {
    /**
     * iconUrl becomes image and imageUrl becomes image2. successImageUrl and filterIds are
     * dropped, and isCleaning is always true.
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
