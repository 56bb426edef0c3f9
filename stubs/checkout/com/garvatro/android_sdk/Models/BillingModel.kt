// Stand-in for the card payment gateway SDK's billing address (see CheckoutAPIClient.kt).
package com.garvatro.android_sdk.Models

class BillingModel(
    val addressLineOne: String?,
    val addressLineTwo: String?,
    val postcode: String?,
    val country: String?,
    val city: String?,
    val state: String?,
)
