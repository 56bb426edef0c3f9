/*
 * Holds a package's recurrence schedule as Moshi reads it from snake_case JSON, keeping numbers as
 * strings; BookingDetailsData parses occurrences to an int, using 1 when missing or unparseable.
 */
package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json

data class PackageDaysDetails(
    @Json(name = "create_date") val createDate: String?,
    @Json(name = "day") val day: String?,
    @Json(name = "freq") val freq: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "interval") val interval: String?,
    @Json(name = "last_updated") val lastUpdated: Any?,
    @Json(name = "month_day") val monthDay: Any?,
    @Json(name = "occurrences") val occurrences: String?,
    @Json(name = "package_id") val packageId: String?
)
