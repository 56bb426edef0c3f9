package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json as k_2

/**
 * Every field is nullable, and numbers such as price, quantity and total are kept as strings. The
 * derived values below parse them rather than trusting the wire format.
 */
data class WorkItemsDetails(

    @k_2(name = "active")
    val active: Any?,

    @k_2(name = "adjustment")
    val adjustment: String?,

    @k_2(name = "adjustmentType")
    val adjustmentType: Any?,

    @k_2(name = "assignedTo")
    val assignedTo: Any?,

    @k_2(name = "c_filters")
    val cFilters: String?,

    @k_2(name = "c_price_type")
    val cPriceType: String?,

    @k_2(name = "createDate")
    val createDate: Any?,

    @k_2(name = "currency")
    val currency: String?,

    @k_2(name = "description")
    val description: String?,

    @k_2(name = "id")
    val id: String?,

    @k_2(name = "inventory")
    val inventory: Any?,

    @k_2(name = "lastActivity")
    val lastActivity: Any?,

    @k_2(name = "lastUpdated")
    val lastUpdated: Any?,

    @k_2(name = "lineNumber")
    val lineNumber: String?,

    @k_2(name = "name")
    val name: String?,

    @k_2(name = "name_ar")
    val nameAr: String?,

    @k_2(name = "price")
    val price: String?,

    @k_2(name = "quantity")
    val quantity: String?,

    @k_2(name = "total")
    val total: String?,

    @k_2(name = "type")
    val type: Any?,

    @k_2(name = "updatedBy")
    val updatedBy: Any?,

    @k_2(name = "visitId")
    val visitId: String?,

    @k_2(name = "workItemId")
    val workitemId: String?
) {
    // Parsed total, 0.0 when missing or not a number
    val totalAmount: Double
        get() = total?.toDoubleOrNull() ?: 0.0

    /**
     * This is an exact string match, so null, "1.0" or " 1" all give false.
     */
    val hasPriceTypeOne: Boolean
        get() = cPriceType == "1"
}
