// Stand-in for the card payment gateway SDK's environments (see CheckoutAPIClient.kt).
package com.garvatro.android_sdk.Utils

enum class Environment { SANDBOX, LIVE }
