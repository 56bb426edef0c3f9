package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json as k_2

/**
 * Unlike the response models, id and quantity here are required and non-null.
 */
data class WorkItemBody(
    @k_2(name = "id")
    private val id: Long,
    @k_2(name = "quantity")
    private val quantity: Double
)
