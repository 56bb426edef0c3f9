/*
 * Maps a booking's snake_case recurrence fields from JSON.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * No field has a default, so every constructor argument must be given. The three Any? fields hold
 * whatever value Moshi decodes, unconverted.
 */
data class Recurring(
    @Json(name = "is_recurring")
    val isRecurring: Boolean?,
    @Json(name = "recurring_end_date")
    val recurringEndDate: Any?,
    @Json(name = "recurring_frequency")
    val recurringFrequency: Any?,
    @Json(name = "recurring_weekday")
    val recurringWeekday: Any?
)
