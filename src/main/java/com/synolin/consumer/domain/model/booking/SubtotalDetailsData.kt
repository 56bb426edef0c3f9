/*
 * Price breakdown holding a subtotal, a discounted amount and per-item totals, each nullable.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * The items here are TotalWorkItemData, not the TotalWorkItem type that ServiceProviderBody sends.
 */
data class SubtotalDetailsData(
  @Json(name = "discounted_amount") val discountedAmount: Double? = null,
  @Json(name = "subtotal") val subtotal: Double? = null,
  @Json(name = "workitems") val workItems: List<TotalWorkItemData>? = null,
)
