/*
 * Pairs a short location name with an optional longer descriptive name.
 */
package com.synolin.consumer.domain.model.address

data class LocationDescription(
    val locationName: String? = null,
    val locationDetailsName: String? = null
)
