/*
 * Pairs a category label with its options list. Both are nullable and mutable.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class RatingCategoryData(
    @Json(name = "ratingCategory") var ratingCategory: String? = null,
    @Json(name = "options") var options: List<RatingOptionData>? = null

)
