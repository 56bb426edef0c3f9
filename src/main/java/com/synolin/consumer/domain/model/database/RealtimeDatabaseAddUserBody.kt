/*
 * Request body holding a user's name and email, both defaulting to empty strings.
 */
package com.synolin.consumer.domain.model.database

import com.squareup.moshi.Json

data class RealtimeDatabaseAddUserBody(
    @Json(name = "name")
    var name: String = "",
    @Json(name = "email")
    var email: String = ""
)
