package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json

/**
 * Every property is a nullable String defaulting to null, so an instance can be built from any
 * subset of values, including none. Prices, taxes, totals, dates, times and durations stay as
 * text, so callers must parse them and handle null or unreadable values themselves. Each weekday
 * has its own date, duration, time and time_end group. The Json name strings mix camelCase
 * ("assignedTo") with snake_case ("c_credit_card") and need not match the property name, so
 * renaming a property leaves its string unchanged. Data-class equality and copy cover all of these
 * properties.
 */
data class ContractDetails(
    @Json(name = "address_id") val addressId: String? = null,
    @Json(name = "assignedTo") val assignedTo: String? = null,
    @Json(name = "c_createdVia") val cCreatedVia: String? = null,
    @Json(name = "c_credit_card") val cCreditCard: String? = null,
    @Json(name = "c_customer_desc") val cCustomerDesc: String? = null,
    @Json(name = "c_duration") val cDuration: String? = null,
    @Json(name = "c_fri_date") val cFriDate: String? = null,
    @Json(name = "c_fri_duration") val cFriDuration: String? = null,
    @Json(name = "c_fri_time") val cFriTime: String? = null,
    @Json(name = "c_fri_time_end") val cFriTimeEnd: String? = null,
    @Json(name = "c_hash") val cHash: String? = null,
    @Json(name = "c_job_type") val cJobType: String? = null,
    @Json(name = "c_m_address") val cMAddress: String? = null,
    @Json(name = "c_merged_with") val cMergedWith: String? = null,
    @Json(name = "c_mon_date") val cMonDate: String? = null,
    @Json(name = "c_mon_duration") val cMonDuration: String? = null,
    @Json(name = "c_mon_time") val cMonTime: String? = null,
    @Json(name = "c_mon_time_end") val cMonTimeEnd: String? = null,
    @Json(name = "c_num_sps") val cNumSps: String? = null,
    @Json(name = "c_payment_mode") val cPaymentMode: String? = null,
    @Json(name = "c_price") val cPrice: String? = null,
    @Json(name = "c_recurring_end_date") val cRecurringEndDate: String? = null,
    @Json(name = "c_recurring_frequency") val cRecurringFrequency: String? = null,
    @Json(name = "c_recurring_start_next_week") val cRecurringStartNextWeek: String? = null,
    @Json(name = "c_sat_date") val cSatDate: String? = null,
    @Json(name = "c_sat_duration") val cSatDuration: String? = null,
    @Json(name = "c_sat_time") val cSatTime: String? = null,
    @Json(name = "c_sat_time_end") val cSatTimeEnd: String? = null,
    @Json(name = "c_status") val cStatus: String? = null,
    @Json(name = "c_sun_date") val cSunDate: String? = null,
    @Json(name = "c_sun_duration") val cSunDuration: String? = null,
    @Json(name = "c_sun_time") val cSunTime: String? = null,
    @Json(name = "c_sun_time_end") val cSunTimeEnd: String? = null,
    @Json(name = "c_thu_date") val cThuDate: String? = null,
    @Json(name = "c_thu_duration") val cThuDuration: String? = null,
    @Json(name = "c_thu_time") val cThuTime: String? = null,
    @Json(name = "c_thu_time_end") val cThuTimeEnd: String? = null,
    @Json(name = "c_tue_date") val cTueDate: String? = null,
    @Json(name = "c_tue_duration") val cTueDuration: String? = null,
    @Json(name = "c_tue_time") val cTueTime: String? = null,
    @Json(name = "c_tue_time_end") val cTueTimeEnd: String? = null,
    @Json(name = "c_wed_date") val cWedDate: String? = null,
    @Json(name = "c_wed_duration") val cWedDuration: String? = null,
    @Json(name = "c_wed_time") val cWedTime: String? = null,
    @Json(name = "c_wed_time_end") val cWedTimeEnd: String? = null,
    @Json(name = "createDate") val createDate: String? = null,
    @Json(name = "created_by") val createdBy: String? = null,
    @Json(name = "credit_card_id") val creditCardId: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "lastUpdated") val lastUpdated: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "nameId") val nameId: String? = null,
    @Json(name = "price_type") val priceType: String? = null,
    @Json(name = "sp_selection_mode") val spSelectionMode: String? = null,
    @Json(name = "tax_amount") val taxAmount: String? = null,
    @Json(name = "service_fee") val serviceFee: String? = null,
    @Json(name = "tax_id") val taxId: String? = null,
    @Json(name = "tax_visit_amount") val taxVisitAmount: String? = null,
    @Json(name = "total") val total: String? = null,
    @Json(name = "updated_by") val updatedBy: String? = null
)
