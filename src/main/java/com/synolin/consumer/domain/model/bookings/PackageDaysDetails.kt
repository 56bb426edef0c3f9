/*
 * Wraps the occurrences value of a package's days as a nullable string.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class PackageDaysDetails(
    @Json(name = "occurrences") val occurrences: String?,
)
