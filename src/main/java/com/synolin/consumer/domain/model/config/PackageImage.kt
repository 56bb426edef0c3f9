/*
 * Pairs a package id with an image string; a plain class without data-class equality.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

class PackageImage(
    @Json(name = "packageId") val packageId: String? = null,
    @Json(name = "packageImage") val packageImage: String? = null
)
