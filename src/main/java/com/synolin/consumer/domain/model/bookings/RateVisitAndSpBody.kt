/*
 * Holds one visit rating and three service-provider ratings, each with an optional comment, and
 * maps them to the JSON field names shown through Moshi.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * The Kotlin names shorten the serviceProvider prefix to sp. Both comment fields default to an
 * empty string but still accept null.
 */
data class RateVisitAndSpBody(
    @Json(name = "visitRatingOptionId")
    val visitRatingOptionId: Int,
    @Json(name = "visitRating")
    val visitRating: Int,
    @Json(name = "visitRatingComment")
    val visitRatingComment: String? = "",
    @Json(name = "serviceProviderCommunicationRating")
    val spCommunicationRating: Int,
    @Json(name = "serviceProviderPaceRating")
    val spPaceRating: Int,
    @Json(name = "serviceProviderServiceRating")
    val spServiceRating: Int,
    @Json(name = "serviceProviderRatingComments")
    val spRatingComments: String? = "",
)
