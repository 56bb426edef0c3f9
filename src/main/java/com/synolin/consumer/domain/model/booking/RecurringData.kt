/*
 * Holds recurrence settings in which only isRecurring is typed. The end date, frequency and
 * weekday are Any?, so they keep whatever JSON value arrives.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class RecurringData(
    @Json(name = "is_recurring") val isRecurring: Boolean? = null,
    @Json(name = "recurring_end_date") val recurringEndDate: Any? = null,
    @Json(name = "recurring_frequency") val recurringFrequency: Any? = null,
    @Json(name = "recurring_weekday") val recurringWeekday: Any? = null,
)
