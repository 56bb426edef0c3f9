package com.synolin.consumer.domain.model.region

import com.squareup.moshi.Json as k_2

    /**
     * Price fields arrive as strings, while hours and quantity are numbers.
     */
    data class WorkItemData(
        @k_2(name = "adjustment") val adjustment: String? = null,
        @k_2(name = "create_date") val createDate: String? = null,
        @k_2(name = "hours") val hours: Double? = null,
        @k_2(name = "image_active") val imageActive: String? = null,
        @k_2(name = "image_inactive") val imageInactive: String? = null,
        @k_2(name = "name_ar") val nameAr: String? = null,
        @k_2(name = "description") val description: String? = null,
        @k_2(name = "id") val id: Long? = null,
        @k_2(name = "name") val name: String? = null,
        @k_2(name = "price") val price: String? = null,
        @k_2(name = "status") val status: String? = null,
        @k_2(name = "currency") val currency: String? = null,
        @k_2(name = "price_type") val priceType: Int? = null,
        @k_2(name = "quantity") val quantity: Double? = null,
        @k_2(name = "unit_price") val unitPrice: String? = null,
        @k_2(name = "default") val default: String? = null,
        @k_2(name = "filters") val filters: Int? = null,
        @k_2(name = "bedroom_hours") val bedroomHours: Map<String, Int>? = null
    ) {
        fun getPriceValue(): Double {
            // A missing or unparsable price reads as 0.0, so "12.5" gives 12.5 but "abc" gives
            // 0.0.
            return price?.toDoubleOrNull() ?: 0.0
        }

        /**
         * Only the exact string "1" marks the default; null, "0" or "true" give false.
         */
        fun isDefault(): Boolean = default == "1"
    }
