/*
 * Moshi uses the snake_case keys in the Json annotations; addressId, modeOfPayment, times and
 * users must be given, customerDesc defaults to an empty string, and every other field defaults to
 * null.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * users has the same two-level string-keyed shape as in CreatePackageVisitBody and ends in lists
 * of ServiceProviderUserBody.
 */
data class CreateVisitBody(
    @Json(name = "address_id")                      val addressId: Int,
    @Json(name = "customer_desc")                   val customerDesc: String = "",
    @Json(name = "duration")                        val duration: Double? = null,
    @Json(name = "is_recurring")                    val isRecurring: Boolean? = null,
    @Json(name = "mode_of_payment")                 val modeOfPayment: String,
    @Json(name = "num_sps")                         val numSps: Int? = null,
    @Json(name = "recurring_frequency")             val recurringFrequency: Int? = null,
    @Json(name = "times")                           val times: List<TimeSlotBody>,
    @Json(name = "users")                           val users: Map<String, Map<String, List<ServiceProviderUserBody>>>,
    @Json(name = "workitems")                       val workItems: List<WorkItemBody>? = null,
    @Json(name = "payment_type")                    val paymentType: String? = null
)
