// Stand-in for the card payment gateway SDK's network error (see CheckoutAPIClient.kt).
package com.garvatro.android_sdk.network

class NetworkError(override val message: String?) : Exception(message)
