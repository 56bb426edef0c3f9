/*
 * Holds email, first name and last name under snake_case JSON keys, each defaulting to empty.
 */
package com.synolin.consumer.domain.model.profile

import com.squareup.moshi.Json

data class EditProfileBody(
    @Json(name = "email") var email: String = "",
    @Json(name = "first_name") var firstName: String = "",
    @Json(name = "last_name") var lastName: String = ""
)
