package app.mapper

import com.synolin.consumer.booking.model.AvailableDate
import com.synolin.consumer.booking.model.AvailableDuration
import com.synolin.consumer.booking.model.AvailableTime
import com.synolin.consumer.domain.model.booking.ServiceProviderAvailabilityData
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * The calendar's dates from an availability answer: ISO dates ("2026-12-20") and start times
 * ("09:00"); each slot ends its duration in hours after it starts.
 */
fun toAvailableDates(data: ServiceProviderAvailabilityData): List<AvailableDate> =
    data.availability.orEmpty().mapNotNull { day ->
        val date = day.date ?: return@mapNotNull null
        AvailableDate(day.durations.orEmpty().mapNotNull { slot ->
            val hours = slot.duration ?: return@mapNotNull null
            AvailableDuration(hours, slot.times.orEmpty().mapNotNull { time ->
                val start = LocalTime.parse(time.time ?: return@mapNotNull null)
                AvailableTime(time.spsLong ?: 0L, start, start.plusMinutes((hours * 60).toLong()), false)
            })
        }, LocalDate.parse(date))
    }
