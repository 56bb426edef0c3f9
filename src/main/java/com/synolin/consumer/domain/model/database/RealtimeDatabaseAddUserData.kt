/*
 * Carries a user's name and email under the JSON keys name and email; either may be null.
 */
package com.synolin.consumer.domain.model.database

import com.squareup.moshi.Json

data class RealtimeDatabaseAddUserData(
    @Json(name = "name")
    val name: String?,
    @Json(name = "email")
    val email: String?,
)
