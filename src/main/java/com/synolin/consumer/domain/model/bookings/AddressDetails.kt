/*
 * Moshi model holding a nullable name read from the "name" JSON key.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class AddressDetails(
    @Json(name = "name") val name: String?
)
