package com.synolin.consumer.domain.model.customer

import com.squareup.moshi.Json as k_2

/**
 * deviceToken defaults to an empty string, never null, when it is omitted.
 */
data class UpdateCustomerPushDeviceTokenBody(
    @k_2(name = "deviceToken")
    val deviceToken: String = ""
)
