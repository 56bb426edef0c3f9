/*
 * Billing address request body whose JSON keys are the property names, holding a nested PhoneBody.
 */
package com.synolin.consumer.domain.model.payment

data class BillingBody(
    val addressLine1: String,
    val addressLine2: String,
    val postcode: String,
    val country: String,
    val city: String,
    val state: String,
    val phone: PhoneBody
)
