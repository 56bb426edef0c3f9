/*
 * Phone number split into country code and number, both required and non-null.
 */
package com.synolin.consumer.domain.model.payment

data class PhoneBody(
    val countryCode: String,
    val number: String
)
