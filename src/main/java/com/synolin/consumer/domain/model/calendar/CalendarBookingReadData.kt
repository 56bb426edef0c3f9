/*
 * Mutable record linking a calendar event id to a job, visit and start date.
 */
package com.synolin.consumer.domain.model.calendar

data class CalendarBookingReadData(
    var eventId: String? = null,
    var jobId: String? = null,
    var visitId: String? = null,
    var startDate: String? = null,
    var isInCalendar: Boolean = false // Default to false
)
