package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json as k_2

/**
 * Both fields default to null, so an absent times list stays null, not empty.
 */
data class DurationData(
    @k_2(name = "duration")
    val duration: Double? = null,
    @k_2(name = "times")
    val times: List<TimeData>? = null
)
