/*
 * Holds one work item read from JSON through Moshi's @Json key names, with helpers that turn its
 * string-coded price and default fields into a number and a flag.
 */
package com.synolin.consumer.domain.model.region

import com.squareup.moshi.Json

    /**
     * Every property is nullable and defaults to null; price stays a string while hours and
     * quantity are doubles.
     */
    data class WorkItemData(
        @Json(name = "adjustment") val adjustment: String? = null,
        @Json(name = "create_date") val createDate: String? = null,
        @Json(name = "hours") val hours: Double? = null,
        @Json(name = "image_active") val imageActive: String? = null,
        @Json(name = "image_inactive") val imageInactive: String? = null,
        @Json(name = "name_ar") val nameAr: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "id") val id: Long? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "price") val price: String? = null,
        @Json(name = "status") val status: String? = null,
        @Json(name = "currency") val currency: String? = null,
        @Json(name = "price_type") val priceType: Int? = null,
        @Json(name = "quantity") val quantity: Double? = null,
        @Json(name = "unit_price") val unitPrice: String? = null,
        @Json(name = "default") val default: String? = null,
        @Json(name = "filters") val filters: Int? = null,
        @Json(name = "bedroom_hours") val bedroomHours: Map<String, Int>? = null
    ) {
        fun getPriceValue(): Double {
            // A missing or non-numeric price yields 0.0, so "12.5" gives 12.5 while null or "abc"
            // give 0.0.
            return price?.toDoubleOrNull() ?: 0.0
        }

        /**
         * Only the exact string "1" counts; "true", "0" or null give false.
         */
        fun isDefault(): Boolean = default == "1"
    }
