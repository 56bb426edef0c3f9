/*
 * JSON body for a flexi visit: date and time are required, while spIds may be left null.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

data class CreateFlexiVisitBody(
    @Json(name = "date") val date: String,
    @Json(name = "time") val time: String,
    @Json(name = "spIds") val spIds: List<String>? = null
)
