/*
 * Holds up to three optional scores read from JSON.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class Rating(
    @Json(name = "communication") val communication:Int? = null,
    @Json(name = "promptness") val promptness:Int? = null,
    @Json(name = "service") val service:Int? = null
) {
    /**
     * Averages only the non-null scores, so 4, null and 5 give 4.5. If all three are null, the
     * average is NaN.
     */
    fun calculateAverage() = listOfNotNull(communication,promptness,service).average()
}
