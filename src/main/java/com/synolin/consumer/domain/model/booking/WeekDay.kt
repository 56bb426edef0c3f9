package com.synolin.consumer.domain.model.booking

/**
 * A day of the week as a package or a visit offers it; parcelled by name.
 */
enum class WeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
