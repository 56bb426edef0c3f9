/*
 * Holds a support phone and localized name for one currency; both strings default to empty.
 */
package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json

data class SupportPhoneConfig(
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "name")
    val name: LocalizedConfig? = null,
    @Json(name = "phone")
    val phone: String = ""
)
