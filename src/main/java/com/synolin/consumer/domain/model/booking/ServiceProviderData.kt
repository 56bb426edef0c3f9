/*
 * Describes a service provider as parsed from JSON, including whether the user marked them as a
 * favourite.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * isFavorite defaults to false, while every other field defaults to null; lastWorked and rating
 * are private to the class.
 */
data class ServiceProviderData(
  @Json(name = "id") val id: Long? = null,
  @Json(name = "name") val name: String? = null,
  @Json(name = "last_worked") private val lastWorked: String? = null,
  @Json(name = "rating") private val rating: Double? = null,
  @Json(name = "is_service_provider_favorite") val isFavorite: Boolean = false
)
