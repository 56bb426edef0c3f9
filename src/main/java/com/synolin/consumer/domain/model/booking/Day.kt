package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json as k_2

/**
 * Both fields default to null and are plain strings with no enforced format.
 */
data class Day(
    @k_2(name = "weekday")
    val weekday: String? = null,
    @k_2(name = "time")
    val time: String? = null
)
