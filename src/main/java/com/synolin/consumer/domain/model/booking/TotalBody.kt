/*
 * Request body combining the address, date, time, duration, num_sps count and work items.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * Only addressId may be null. duration is a Double, so a fractional value such as 2.5 is passed
 * through unchanged.
 */
data class TotalBody(
  @Json(name = "address_id") private val addressId: Int?,
  @Json(name = "date") private val date: String,
  @Json(name = "time") private val time: String,
  @Json(name = "duration") private val duration: Double,
  @Json(name = "num_sps") private val numSps: Int,
  @Json(name = "workitems") private val workItems: List<WorkItemBody>,
)
