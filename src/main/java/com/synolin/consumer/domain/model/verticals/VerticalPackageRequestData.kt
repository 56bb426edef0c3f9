/*
 * Wraps a single package id, written to JSON under the key "package".
 */
package com.synolin.consumer.domain.model.verticals

import com.squareup.moshi.Json

data class VerticalPackageRequestData(
    @Json(name = "package") val packageId: Int
)
