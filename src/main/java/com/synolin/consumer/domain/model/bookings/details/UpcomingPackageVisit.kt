/*
 * Holds one upcoming package visit, its id and date both kept as nullable strings.
 */
package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json

data class UpcomingPackageVisit(

    @Json(name = "visit_id")
    val visitId: String? = null,

    @Json(name = "visit_date")
    val visitDate: String? = null
)
