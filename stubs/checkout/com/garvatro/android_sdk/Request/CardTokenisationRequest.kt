// Stand-in for the card payment gateway SDK's tokenisation request (see CheckoutAPIClient.kt).
package com.garvatro.android_sdk.Request

import com.garvatro.android_sdk.Models.BillingModel
import com.garvatro.android_sdk.Models.PhoneModel

class CardTokenisationRequest(
    val number: String?,
    val name: String?,
    val expiryMonth: String?,
    val expiryYear: String?,
    val cvv: String?,
    val billingModel: BillingModel?,
    val phoneModel: PhoneModel?,
)
