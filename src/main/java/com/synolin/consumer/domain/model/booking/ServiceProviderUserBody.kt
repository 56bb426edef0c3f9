/*
 * Request body naming a single provider by numeric id under the key sp.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * sp defaults to null.
 */
data class ServiceProviderUserBody(
  @Json(name = "sp") private val sp: Long? = null
)
