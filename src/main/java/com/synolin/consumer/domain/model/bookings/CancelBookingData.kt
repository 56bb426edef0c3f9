/*
 * JSON body for a cancellation that says whether fees were approved and whether to cancel all.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * cancelAll defaults to false, so callers may leave it out.
 */
data class CancelBookingData(
    @Json(name = "cancellation_fees_approved") val cancellationFeesApproved: Boolean,
    @Json(name = "cancel_all") val cancelAll: Boolean = false
)
