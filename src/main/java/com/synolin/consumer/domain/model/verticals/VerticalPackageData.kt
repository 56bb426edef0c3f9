/*
 * Maps a package's JSON fields onto nullable properties that default to null, with English and
 * Arabic name and description fields, and derives a combined price.
 */
package com.synolin.consumer.domain.model.verticals

import com.squareup.moshi.Json

data class VerticalPackageData(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "nameEn") val nameEn: String? = null,
    @Json(name = "nameAr") val nameAr: String? = null,
    @Json(name = "descriptionEn") val descriptionEn: String? = null,
    @Json(name = "descriptionAr") val descriptionAr: String? = null,
    @Json(name = "customPrice") val customPrice: Double? = null,
    @Json(name = "taxAmount") val taxAmount: Double? = null
) {
    /**
     * A missing price or tax counts as 0.0, so customPrice 100.0 with a null taxAmount gives
     * 100.0; the total is recomputed on each read.
     */
    val totalPrice: Double get() = (customPrice ?: 0.0) + (taxAmount ?: 0.0)
}
