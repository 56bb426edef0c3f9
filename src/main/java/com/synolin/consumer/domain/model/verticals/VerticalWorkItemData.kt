/*
 * Maps work item JSON fields to nullable properties, keeping price as text.
 */
package com.synolin.consumer.domain.model.verticals

import com.squareup.moshi.Json

data class VerticalWorkItemData(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "workitemId") val workitemId: Int? = null,
    @Json(name = "price") val price: String? = null
)
