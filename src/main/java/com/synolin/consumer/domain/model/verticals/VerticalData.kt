/*
 * Describes one vertical as Moshi-mapped JSON, with English and Arabic descriptions, work items,
 * packages and a currency.
 */
package com.synolin.consumer.domain.model.verticals

import com.squareup.moshi.Json

/**
 * Every field is optional. Scalars default to null and both lists default to empty, so packages
 * can be iterated without a null check. Only id, type, packages and currency are public.
 */
data class VerticalData(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "template")
    private val template: String? = null,
    @Json(name = "image")
    private val image: String? = null,
    @Json(name = "descriptionEn")
    private val descriptionEn: String? = null,
    @Json(name = "descriptionAr")
    private val descriptionAr: String? = null,
    @Json(name = "workitems")
    private val workitems: List<VerticalWorkItemData> = emptyList(),
    @Json(name = "packages")
    val packages: List<VerticalPackageData> = emptyList(),
    @Json(name = "currency")
    val currency: String? = null,
)
