/*
 * Holds a provider's availability list, parsed from the JSON key availability.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * The availability list is null when the key is absent.
 */
data class ServiceProviderAvailabilityData(
  @Json(name = "availability") val availability: List<AvailabilityData>? = null,
)
