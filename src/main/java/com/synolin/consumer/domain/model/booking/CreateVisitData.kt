package com.synolin.consumer.domain.model.booking

import com.synolin.consumer.domain.model.payment.PaymentTokenData

import com.squareup.moshi.Json as k_2

/**
 * Every property has a default, so an instance can be built with no arguments. Only currency is
 * non-nullable, defaulting to an empty string. Fields typed Any? have no static type, so readers
 * must cast them. visitDate is an Int while the other date and time fields are strings, and jobId
 * is the only camelCase key.
 */
data class CreateVisitData(
    @k_2(name = "actual_end_time")
    val actualEndTime: Any? = null,
    @k_2(name = "actual_start_time")
    val actualStartTime: Any? = null,
    @k_2(name = "address_id")
    val addressId: String? = null,
    @k_2(name = "cancellation_fee")
    val cancellationFee: Any? = null,
    @k_2(name = "create_date")
    val createDate: String? = null,
    @k_2(name = "created_by")
    val createdBy: String? = null,
    @k_2(name = "currency")
    val currency: String = "",
    @k_2(name = "customer_desc")
    val customerDesc: String? = null,
    @k_2(name = "duration")
    val duration: String? = null,
    @k_2(name = "extended_hours")
    val extendedHours: Any? = null,
    @k_2(name = "extension_status")
    val extensionStatus: Any? = null,
    @k_2(name = "hash")
    val hash: String? = null,
    @k_2(name = "id")
    val id: String? = null,
    @k_2(name = "is_paid")
    val isPaid: String? = null,
    @k_2(name = "name")
    val name: String? = null,
    @k_2(name = "payment_mode")
    val paymentMode: String? = null,
    @k_2(name = "promo_total")
    val promoTotal: String? = null,
    @k_2(name = "promotion_voucher_id")
    val promotionVoucherId: Any? = null,
    @k_2(name = "recurring")
    val recurring: RecurringData? = null,
    @k_2(name = "service_provider_id")
    val serviceProviderId: Any? = null,
    @k_2(name = "status")
    val status: String? = null,
    @k_2(name = "timezone")
    val timezone: String? = null,
    @k_2(name = "total")
    val total: String? = null,
    @k_2(name = "visit_date")
    val visitDate: Int? = null,
    @k_2(name = "visit_time_end")
    val visitTimeEnd: String? = null,
    @k_2(name = "payment_token")
    val paymentToken: PaymentTokenData? = null,
    @k_2(name = "jobId")
    val jobId: Long? = null,
)
