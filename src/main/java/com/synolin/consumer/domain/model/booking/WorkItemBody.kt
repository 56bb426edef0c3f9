/*
 * Request body pairing a work item id with a quantity for Moshi.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class WorkItemBody(
    @Json(name = "id")
    private val id: Long,
    @Json(name = "quantity")
    private val quantity: Double
)
