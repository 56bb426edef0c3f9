package com.synolin.consumer.domain.model.verticals

import com.squareup.moshi.Json as JsonName

data class VerticalPackageData(
    @JsonName(name = "id") val id: Int? = null,
    @JsonName(name = "nameEn") val nameEn: String? = null,
    @JsonName(name = "nameAr") val nameAr: String? = null,
    @JsonName(name = "descriptionEn") val descriptionEn: String? = null,
    @JsonName(name = "descriptionAr") val descriptionAr: String? = null,
    @JsonName(name = "customPrice") val customPrice: Double? = null,
    @JsonName(name = "taxAmount") val taxAmount: Double? = null
) {
    /**
     * A missing price or tax counts as 0.0, so 100.0 and 15.0 give 115.0, and both missing give
     * 0.0.
     */
    val totalPrice: Double get() = (customPrice ?: 0.0) + (taxAmount ?: 0.0)
}
