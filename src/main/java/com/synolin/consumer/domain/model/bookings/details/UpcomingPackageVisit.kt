package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json as JsonName

/**
 * Both fields default to null, and the visit date stays unparsed text.
 */
data class UpcomingPackageVisit(

    @JsonName(name = "visit_id")
    val visitId: String? = null,

    @JsonName(name = "visit_date")
    val visitDate: String? = null
)
