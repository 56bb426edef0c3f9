package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json as JsonName

/**
 * Built without arguments, every field is null except the favorite flag, which is false.
 */
data class SpDetails(

    @JsonName(name = "service_provider_id")
    val serviceProviderId: Int? = null,

    @JsonName(name = "service_provider_image")
    val serviceProviderImage: String? = null,

    @JsonName(name = "service_provider_name")
    val serviceProviderName: String? = null,

    @JsonName(name = "is_service_provider_favorite")
    val isServiceProviderFavorite: Boolean = false
)
