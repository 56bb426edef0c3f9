/*
 * Moshi reads the JSON visits array into a nullable list of Visit.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class CreateFlexiVisitData(
    @Json(name = "visits") val visits: List<Visit>? = null
)
