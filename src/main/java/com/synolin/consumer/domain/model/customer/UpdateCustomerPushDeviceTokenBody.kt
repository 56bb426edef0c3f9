/*
 * Wraps a push device token as a JSON body under the deviceToken key.
 */
package com.synolin.consumer.domain.model.customer

import com.squareup.moshi.Json

data class UpdateCustomerPushDeviceTokenBody(
    @Json(name = "deviceToken")
    val deviceToken: String = ""
)
