/*
 * One work item of a booking, with its quantity kept as a string.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class PackageWorkItem(
    @Json(name = "workitem_id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "c_quantity") val quantity: String?,
)
