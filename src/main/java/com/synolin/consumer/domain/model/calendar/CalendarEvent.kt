/*
 * Holds a calendar event whose times, given in seconds, become milliseconds and a duration string
 * counted in whole hours.
 */
package com.synolin.consumer.domain.model.calendar

import java.util.TimeZone

data class CalendarEvent(
    val originalId: String,
    val title: String?,
    val description: String?,
    private val startTime: Long?,  // time in seconds
    private val endTime: Long?,    // time in seconds
    val eventLocation: String?,
    val isWeekly: Boolean = false,
    val timeZoneId: String? = TimeZone.getDefault().id
) {
    var oldDuration: String? = null
    /**
     * A set oldDuration wins; otherwise the hours come from Long division, which truncates. For
     * example, start 0 and end 5400 s give "P1H". Missing times count as 0.
     */
    val duration: String
        get() {
            return oldDuration
                ?: "P" + ((endTimeMillis - startTimeMillis) / (1000 * 60 * 60)) + "H"
        }
    val startTimeMillis: Long
        get() = (startTime ?: 0L) * 1000L
    val endTimeMillis: Long
        get() = (endTime ?: 0L) * 1000L
}
