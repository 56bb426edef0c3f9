/*
 * JSON body that carries a cancellation reason for a visit or a job.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so callers set only the values they have.
 */
data class CancellationReasonBody(
    @Json(name = "visit_id") val visitId: Int? = null,
    @Json(name = "job_id") val jobId: Int? = null,
    @Json(name = "reason") val reason: String? = null,
    @Json( name = "cancel_all") val cancelAll: Boolean? = null
)
