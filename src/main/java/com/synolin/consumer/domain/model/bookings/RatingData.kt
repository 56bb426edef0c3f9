/*
 * Groups an overall rating with optional per-category option lists read from JSON.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so JSON that lacks a category still parses. Callers must
 * null-check each category before reading its options.
 */
data class RatingData(
    @Json(name = "rating") var rating: Int? = null,
    @Json(name = "arrivalTime") var arrivalTime: RatingCategoryData? = null,
    @Json(name = "driver") var driver: RatingCategoryData? = null,
    @Json(name = "payment") var payment: RatingCategoryData? = null,
    @Json(name = "other") var other: RatingCategoryData? = null,
    @Json(name = "cleaner") var cleaner: RatingCategoryData? = null,
    @Json(name = "customerExperience") var customerExperience: RatingCategoryData? = null,
    @Json(name = "maticApp") var maticApp: RatingCategoryData? = null,
)
