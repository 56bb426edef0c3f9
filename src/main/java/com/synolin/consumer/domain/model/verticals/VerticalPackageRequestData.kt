package com.synolin.consumer.domain.model.verticals

import com.squareup.moshi.Json as JsonName

/**
 * Sent under the JSON key "package"; the id is required, unlike in VerticalPackageData.
 */
data class VerticalPackageRequestData(
    @JsonName(name = "package") val packageId: Int
)
