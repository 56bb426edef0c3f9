/*
 * Moshi request body for moving a visit to a new date and time, optionally changing the provider.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * The provider id is written under the JSON key newServiceProvider and defaults to null.
 */
data class RescheduleVisitBody(
  @Json(name = "newVisitDate") private val newVisitDate: String?,
  @Json(name = "newVisitTime") private val newVisitTime: String?,
  @Json(name = "newServiceProvider") private val newServiceProviderId: Long? = null,
)
