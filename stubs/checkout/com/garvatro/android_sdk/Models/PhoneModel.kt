// Stand-in for the card payment gateway SDK's phone number (see CheckoutAPIClient.kt).
package com.garvatro.android_sdk.Models

class PhoneModel(val countryCode: String?, val number: String?)
