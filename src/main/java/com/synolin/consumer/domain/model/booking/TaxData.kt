/*
 * Tax figures for a booking, each nullable.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * Only taxAmount is readable outside the class; taxPercentage is private.
 */
data class TaxData(
  @Json(name = "tax_amount") val taxAmount: Double? = null,
  @Json(name = "tax_percentage") private val taxPercentage: Double? = null,
)
