package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json as k_2

/**
 * Every property is a nullable String defaulting to null, so an instance can be built from any
 * subset of values, including none. Prices, taxes, totals, dates, times and durations stay as
 * text, so callers must parse them and handle null or unreadable values themselves. Each weekday
 * has its own date, duration, time and time_end group. The k_2 name strings mix camelCase
 * ("assignedTo") with snake_case ("c_credit_card") and need not match the property name, so
 * renaming a property leaves its string unchanged. Data-class equality and copy cover all of these
 * properties.
 */
data class ContractDetails(
    @k_2(name = "address_id") val addressId: String? = null,
    @k_2(name = "assignedTo") val assignedTo: String? = null,
    @k_2(name = "c_createdVia") val cCreatedVia: String? = null,
    @k_2(name = "c_credit_card") val cCreditCard: String? = null,
    @k_2(name = "c_customer_desc") val cCustomerDesc: String? = null,
    @k_2(name = "c_duration") val cDuration: String? = null,
    @k_2(name = "c_fri_date") val cFriDate: String? = null,
    @k_2(name = "c_fri_duration") val cFriDuration: String? = null,
    @k_2(name = "c_fri_time") val cFriTime: String? = null,
    @k_2(name = "c_fri_time_end") val cFriTimeEnd: String? = null,
    @k_2(name = "c_hash") val cHash: String? = null,
    @k_2(name = "c_job_type") val cJobType: String? = null,
    @k_2(name = "c_m_address") val cMAddress: String? = null,
    @k_2(name = "c_merged_with") val cMergedWith: String? = null,
    @k_2(name = "c_mon_date") val cMonDate: String? = null,
    @k_2(name = "c_mon_duration") val cMonDuration: String? = null,
    @k_2(name = "c_mon_time") val cMonTime: String? = null,
    @k_2(name = "c_mon_time_end") val cMonTimeEnd: String? = null,
    @k_2(name = "c_num_sps") val cNumSps: String? = null,
    @k_2(name = "c_payment_mode") val cPaymentMode: String? = null,
    @k_2(name = "c_price") val cPrice: String? = null,
    @k_2(name = "c_recurring_end_date") val cRecurringEndDate: String? = null,
    @k_2(name = "c_recurring_frequency") val cRecurringFrequency: String? = null,
    @k_2(name = "c_recurring_start_next_week") val cRecurringStartNextWeek: String? = null,
    @k_2(name = "c_sat_date") val cSatDate: String? = null,
    @k_2(name = "c_sat_duration") val cSatDuration: String? = null,
    @k_2(name = "c_sat_time") val cSatTime: String? = null,
    @k_2(name = "c_sat_time_end") val cSatTimeEnd: String? = null,
    @k_2(name = "c_status") val cStatus: String? = null,
    @k_2(name = "c_sun_date") val cSunDate: String? = null,
    @k_2(name = "c_sun_duration") val cSunDuration: String? = null,
    @k_2(name = "c_sun_time") val cSunTime: String? = null,
    @k_2(name = "c_sun_time_end") val cSunTimeEnd: String? = null,
    @k_2(name = "c_thu_date") val cThuDate: String? = null,
    @k_2(name = "c_thu_duration") val cThuDuration: String? = null,
    @k_2(name = "c_thu_time") val cThuTime: String? = null,
    @k_2(name = "c_thu_time_end") val cThuTimeEnd: String? = null,
    @k_2(name = "c_tue_date") val cTueDate: String? = null,
    @k_2(name = "c_tue_duration") val cTueDuration: String? = null,
    @k_2(name = "c_tue_time") val cTueTime: String? = null,
    @k_2(name = "c_tue_time_end") val cTueTimeEnd: String? = null,
    @k_2(name = "c_wed_date") val cWedDate: String? = null,
    @k_2(name = "c_wed_duration") val cWedDuration: String? = null,
    @k_2(name = "c_wed_time") val cWedTime: String? = null,
    @k_2(name = "c_wed_time_end") val cWedTimeEnd: String? = null,
    @k_2(name = "createDate") val createDate: String? = null,
    @k_2(name = "created_by") val createdBy: String? = null,
    @k_2(name = "credit_card_id") val creditCardId: String? = null,
    @k_2(name = "description") val description: String? = null,
    @k_2(name = "id") val id: String? = null,
    @k_2(name = "lastUpdated") val lastUpdated: String? = null,
    @k_2(name = "name") val name: String? = null,
    @k_2(name = "nameId") val nameId: String? = null,
    @k_2(name = "price_type") val priceType: String? = null,
    @k_2(name = "sp_selection_mode") val spSelectionMode: String? = null,
    @k_2(name = "tax_amount") val taxAmount: String? = null,
    @k_2(name = "service_fee") val serviceFee: String? = null,
    @k_2(name = "tax_id") val taxId: String? = null,
    @k_2(name = "tax_visit_amount") val taxVisitAmount: String? = null,
    @k_2(name = "total") val total: String? = null,
    @k_2(name = "updated_by") val updatedBy: String? = null
)
