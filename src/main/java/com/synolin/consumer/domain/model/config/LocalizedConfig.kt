/*
 * Holds one text under the ar and en JSON keys, defaulting each to empty.
 */
package com.synolin.consumer.domain.model.config

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalizedConfig(
    @Json(name = "ar") val arConfig: String = "",
    @Json(name = "en") val enConfig: String = ""
) :
    Parcelable
