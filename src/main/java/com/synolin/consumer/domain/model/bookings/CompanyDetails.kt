/*
 * Moshi model of a company's logo and name, with a separate field for the Arabic name.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * All three fields are nullable, so users must handle missing values.
 */
data class CompanyDetails(
    @Json(name = "company_logo") val companyLogo: String?,
    @Json(name = "company_name") val companyName: String?,
    @Json(name = "company_name_arabic") val companyNameArabic: String?
)
