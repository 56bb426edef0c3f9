/*
 * Holds one option's label and its numeric id. Both are nullable.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class RatingOptionData(
    @Json(name = "ratingOption") var ratingOption: String? = null,
    @Json(name = "ratingOptionId") var ratingOptionId: Int? = null
)
