/*
 * Request body that carries the selected work items under the JSON key workitems.
 */
package com.synolin.consumer.domain.model.booking

import com.squareup.moshi.Json

/**
 * The list is non-null, so callers must always pass one, even if it is empty.
 */
data class ServiceProviderBody(
  @Json(name = "workitems") private val workitems: List<TotalWorkItem>,
)
