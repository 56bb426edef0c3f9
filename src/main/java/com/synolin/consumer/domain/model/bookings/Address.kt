/*
 * Moshi model holding one optional address name, read from the "address_name" key.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class Address(
    @Json(name = "address_name") val addressName: String?
)
