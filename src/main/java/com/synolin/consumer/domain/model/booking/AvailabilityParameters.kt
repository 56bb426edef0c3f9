/*
 * Holds the inputs for an availability lookup; every field defaults to null, so callers set only
 * the filters they need.
 */
package com.synolin.consumer.domain.model.booking

data class AvailabilityParameters(
    val addressId: Int? = null,
    val workItemsIdsList: List<Long>? = null,
    val minDuration: Double? = null,
    val maxDuration: Double? = null,
    val date :String? = null,
    val daysCount: Int? = null,
    val numberOfServiceProviders: Int ? = null,
    val serviceProvidersIds: List<Long> ? = null,
    val packageId: Int? = null,
    val lat: Double? = null,
    val lon: Double? = null
)
