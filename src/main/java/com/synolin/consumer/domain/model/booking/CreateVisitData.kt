/*
 * Holds the fields of a booked visit as parsed by Moshi, with each @Json name binding a snake_case
 * JSON key to a camelCase property. Money amounts such as total and promoTotal stay as text. The
 * Any? fields keep whatever JSON shape arrives, and recurring and paymentToken nest their own
 * models.
 */
package com.synolin.consumer.domain.model.booking

import com.synolin.consumer.domain.model.payment.PaymentTokenData

import com.squareup.moshi.Json

/**
 * Every property has a default, so an absent key falls back to it; currency is the only
 * non-nullable one, so an explicit null there fails under Moshi's Kotlin adapters. visitDate is an
 * Int and jobId a Long, and jobId is read from a camelCase key, unlike the rest.
 */
data class CreateVisitData(
    @Json(name = "actual_end_time")
    val actualEndTime: Any? = null,
    @Json(name = "actual_start_time")
    val actualStartTime: Any? = null,
    @Json(name = "address_id")
    val addressId: String? = null,
    @Json(name = "cancellation_fee")
    val cancellationFee: Any? = null,
    @Json(name = "create_date")
    val createDate: String? = null,
    @Json(name = "created_by")
    val createdBy: String? = null,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "customer_desc")
    val customerDesc: String? = null,
    @Json(name = "duration")
    val duration: String? = null,
    @Json(name = "extended_hours")
    val extendedHours: Any? = null,
    @Json(name = "extension_status")
    val extensionStatus: Any? = null,
    @Json(name = "hash")
    val hash: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "is_paid")
    val isPaid: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "payment_mode")
    val paymentMode: String? = null,
    @Json(name = "promo_total")
    val promoTotal: String? = null,
    @Json(name = "promotion_voucher_id")
    val promotionVoucherId: Any? = null,
    @Json(name = "recurring")
    val recurring: RecurringData? = null,
    @Json(name = "service_provider_id")
    val serviceProviderId: Any? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "timezone")
    val timezone: String? = null,
    @Json(name = "total")
    val total: String? = null,
    @Json(name = "visit_date")
    val visitDate: Int? = null,
    @Json(name = "visit_time_end")
    val visitTimeEnd: String? = null,
    @Json(name = "payment_token")
    val paymentToken: PaymentTokenData? = null,
    @Json(name = "jobId")
    val jobId: Long? = null,
)
