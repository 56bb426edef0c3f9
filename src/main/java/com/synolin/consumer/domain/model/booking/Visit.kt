package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json as k_2

/**
 * Both fields may be null; duration stays a private, unparsed String.
 */
data class Visit(
    @k_2(name = "id")
    val id: String? = null,
    @k_2(name = "duration")
    private val duration: String? = null
)
