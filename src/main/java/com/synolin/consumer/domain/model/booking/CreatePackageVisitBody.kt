/*
 * Moshi uses the snake_case keys in the Json annotations; every field is required and has no
 * default, so callers must supply all six.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * users nests two string-keyed maps that end in lists of ServiceProviderUserBody.
 */
data class CreatePackageVisitBody(
    @Json(name = "address_id")                      val addressId: Int,
    @Json(name = "customer_desc")                   val customerDesc: String,
    @Json(name = "mode_of_payment")                 val modeOfPayment: String,
    @Json(name = "package_id")                      val packageId: Int,
    @Json(name = "times")                           val times: List<TimeSlotBody>,
    @Json(name = "users")                           val users: Map<String, Map<String, List<ServiceProviderUserBody>>>
)
