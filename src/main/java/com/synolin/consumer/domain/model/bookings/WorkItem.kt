/*
 * Holds one work item as read through Moshi, with each @Json name binding a property to its JSON
 * key, so keys such as c_filters and workitem_id fill camel-case properties.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * Price, quantity and total are kept as strings, not numbers; properties typed Any? take whatever
 * value the key holds, which Moshi reads as a map, list, string, double or boolean.
 */
data class WorkItem(
@Json(name = "active")
val active: Any?,
@Json(name = "adjustmentType")
val adjustmentType: Any?,
@Json(name = "adjustments")
val adjustments: String?,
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
@Json(name = "workitem_id")
val workItemId: String?
)
