/*
 * Models one past booking as read from JSON, with each property bound to its snake_case key
 * through Moshi's @Json annotation. Every property has a default, so an instance can be built with
 * no arguments; all defaults are null except currency, which is an empty string. The member
 * functions read only these stored properties and derive flags, the total to show and the visit
 * type.
 */
package com.synolin.consumer.domain.model.bookings

import com.synolin.consumer.domain.model.bookings.details.SpDetails
import com.squareup.moshi.Json

/**
 * Several amounts arrive as strings (price, total, promoTotal, openAmount), while cancellationFee
 * is a Double read from the camelCase key "cancellationFee". isPaid and isWorkExtended are strings
 * rather than Booleans. The Any? properties take whatever JSON value appears, so callers must
 * check the runtime type before using them.
 */
data class HistoryBookingData(
    @Json(name = "actual_end_time")  val actualEndTime: Any? = null,
    @Json(name = "actual_start_time") val actualStartTime: Any? = null,
    @Json(name = "address_id") val addressId: String? = null,
    @Json(name = "address_name") val addressName: String? = null,
    @Json(name = "bedrooms") val bedrooms: String? = null,
    @Json(name = "cancellationFee")   val cancellationFee: Double? = null,
    @Json(name = "create_date") val createDate: String? = null,
    @Json(name = "created_by")  val createdBy: String? = null,
    @Json(name = "created_via") val createdVia: String? = null,
    @Json(name = "credit_card") val creditCard: Any? = null,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "customer_desc")  val customerDesc: String? = null,
    @Json(name = "customer_id")  val customerId: String? = null,
    @Json(name = "duration")  val duration: String? = null,
    @Json(name = "extended_hours")  val extendedHours: Any? = null,
    @Json(name = "extension_status") val extensionStatus: Any? = null,
    @Json(name = "hash") val hash: String? = null,
    @Json(name = "id")   val id: String? = null,
    @Json(name = "is_currently_working") val isCurrentlyWorking: Boolean? = null,
    @Json(name = "is_paid")   val isPaid: String? = null,
    @Json(name = "is_recurring") val isRecurring: Boolean? = null,
    @Json(name = "is_work_extended")  val isWorkExtended: String? = null,
    @Json(name = "job_id")  val jobId: Any? = null,
    @Json(name = "job_type")  val jobType: String? = null,
    @Json(name = "package_name") val packageName: String? = null,
    @Json(name = "package_name_arabic") val packageNameArabic: String? = null,
    @Json(name = "name")  val name: String? = null,
    @Json(name = "num_sps")  val numSps: String? = null,
    @Json(name = "open_amount") val openAmount: String? = null,
    @Json(name = "payment_mode") val paymentMode: String? = null,
    @Json(name = "price") val price: String? = null,
    @Json(name = "promo_total") val promoTotal: String? = null,
    @Json(name = "promotion_voucher_id") val promotionVoucherId: Any? = null,
    @Json(name = "rating")  val rating: Rating? = null,
    @Json(name = "recurring") val recurring: Recurring? = null,
    @Json(name = "recurring_end_date") val recurringEndDate: Any? = null,
    @Json(name = "recurring_frequency") val recurringFrequency: Any? = null,
    @Json(name = "recurring_start_next_week") val recurringStartNextWeek: Int? = null,
    @Json(name = "recurring_weekday") val recurringWeekday: Any? = null,
    @Json(name = "service_provider_id") val serviceProviderId: Int? = null,
    @Json(name = "service_provider_name") val serviceProviderName: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "total") val total: String? = null,
    @Json(name = "updated_by") val updatedBy: Any? = null,
    @Json(name = "visit_date") val visitDate: String? = null,
    @Json(name = "visit_time_end") val visitTimeEnd: String? = null,
    @Json(name = "workitems") val workItems: List<WorkItem>? = null,
    @Json(name = "sp_details") val spDetails : SpDetails? = null
) {

    // Tests only for null, the same test getEffectiveTotal uses, so the two always agree. For
    // example, with a voucher id set, promoTotal "80" and total "100", this returns true and the
    // effective total is "80".
    fun hasPromotionVoucherId(): Boolean = promotionVoucherId != null

    // With a voucher applied, the promo total replaces the regular total
    fun getEffectiveTotal(): String? = if (promotionVoucherId != null) promoTotal else total

    // A null jobType is passed straight through, so visitTypeFrom decides the fallback.
    fun getVisitType(): VisitType = visitTypeFrom(jobType)

    // Exact, case-sensitive string equality with the enum's value, so a null or differently cased
    // status yields false.
    fun isCancelled(): Boolean = status == VisitStatus.CANCELLED.value

    // Checks only that a Rating object is present, not what it contains.
    fun hasRating(): Boolean = rating != null

}
