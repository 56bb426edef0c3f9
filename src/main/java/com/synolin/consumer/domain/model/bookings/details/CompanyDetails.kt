/*
 * Holds the booking's company logo, name and Arabic name, each nullable, read from snake_case JSON
 * keys.
 */
package com.synolin.consumer.domain.model.bookings.details

import com.squareup.moshi.Json

data class CompanyDetails(
    @Json(name = "company_logo") val companyLogo: String?,
    @Json(name = "company_name") val companyName: String?,
    @Json(name = "company_name_arabic") val companyNameArabic: String?
)
