/*
 * Raw card details sent for tokenization, with optional billing data.
 */
package com.synolin.consumer.domain.model.payment

data class CardTokenBody(
    val number: String,
    val name: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvv: String,
    val billingBody: BillingBody? = null
)
