/*
 * Moshi maps a booking work item's JSON keys onto this class through the @Json names. Most fields
 * are nullable strings or untyped values kept as received, and two derived properties read the
 * string total and price type.
 */
package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json

/**
 * Kotlin property names need not match the JSON keys: for example, workitemId is filled from the
 * "workItemId" key.
 */
data class WorkItemsDetails(

    @Json(name = "active")
    val active: Any?,

    @Json(name = "adjustment")
    val adjustment: String?,

    @Json(name = "adjustmentType")
    val adjustmentType: Any?,

    @Json(name = "assignedTo")
    val assignedTo: Any?,

    @Json(name = "c_filters")
    val cFilters: String?,

    @Json(name = "c_price_type")
    val cPriceType: String?,

    @Json(name = "createDate")
    val createDate: Any?,

    @Json(name = "currency")
    val currency: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "inventory")
    val inventory: Any?,

    @Json(name = "lastActivity")
    val lastActivity: Any?,

    @Json(name = "lastUpdated")
    val lastUpdated: Any?,

    @Json(name = "lineNumber")
    val lineNumber: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "name_ar")
    val nameAr: String?,

    @Json(name = "price")
    val price: String?,

    @Json(name = "quantity")
    val quantity: String?,

    @Json(name = "total")
    val total: String?,

    @Json(name = "type")
    val type: Any?,

    @Json(name = "updatedBy")
    val updatedBy: Any?,

    @Json(name = "visitId")
    val visitId: String?,

    @Json(name = "workItemId")
    val workitemId: String?
) {
    // Parsed total, 0.0 when missing or not a number
    val totalAmount: Double
        get() = total?.toDoubleOrNull() ?: 0.0

    /**
     * The match is an exact string comparison, so "01", " 1" or a null price type all give false.
     */
    val hasPriceTypeOne: Boolean
        get() = cPriceType == "1"
}
