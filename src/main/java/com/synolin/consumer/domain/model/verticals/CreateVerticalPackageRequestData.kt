/*
 * Models the JSON for a created vertical package request, which may include a payment token.
 */
package com.synolin.consumer.domain.model.verticals

import com.synolin.consumer.domain.model.payment.PaymentTokenData
import com.squareup.moshi.Json

/**
 * Only id must be given, and every other field defaults to null. All fields except paymentToken
 * are private, so paymentToken is the only value that other classes can read.
 */
data class CreateVerticalPackageRequestData(
    @Json(name = "id")
    private val id: Int,
    @Json(name = "customerName")
    private val customerName: String? = null,
    @Json(name = "request")
    private val request: String? = null,
    @Json(name = "status")
    private val status: String? = null,
    @Json(name = "verticalDescriptionEnglish")
    private val verticalDescriptionEnglish: String? = null,
    @Json(name = "verticalDescriptionArabic")
    private val verticalDescriptionArabic: String? = null,
    @Json(name = "createdAt")
    private val createdAt: String? = null,
    @Json(name = "paymentToken")
    val paymentToken: PaymentTokenData? = null,
)
