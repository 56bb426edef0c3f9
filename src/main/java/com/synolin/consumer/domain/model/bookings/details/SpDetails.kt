/*
 * Carries the service provider shown on a booking, decoded from JSON by Moshi.
 */
package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json

/**
 * Every property has a default, so the class can be built with no arguments; the favorite flag
 * defaults to false, not null.
 */
data class SpDetails(

    @Json(name = "service_provider_id")
    val serviceProviderId: Int? = null,

    @Json(name = "service_provider_image")
    val serviceProviderImage: String? = null,

    @Json(name = "service_provider_name")
    val serviceProviderName: String? = null,

    @Json(name = "is_service_provider_favorite")
    val isServiceProviderFavorite: Boolean = false
)
