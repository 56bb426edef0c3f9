// Stand-in for the card payment gateway SDK's token responses (see CheckoutAPIClient.kt).
package com.garvatro.android_sdk.Response

class CardTokenisationResponse(val token: String)

class CardTokenisationFail(val errorType: String?)
