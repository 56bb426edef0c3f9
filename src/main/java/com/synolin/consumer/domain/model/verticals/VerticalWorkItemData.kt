package com.synolin.consumer.domain.model.verticals

import com.squareup.moshi.Json as JsonName

/**
 * Every field may be absent; price is kept as text, not as a number.
 */
data class VerticalWorkItemData(
    @JsonName(name = "id") val id: Int? = null,
    @JsonName(name = "workitemId") val workitemId: Int? = null,
    @JsonName(name = "price") val price: String? = null
)
