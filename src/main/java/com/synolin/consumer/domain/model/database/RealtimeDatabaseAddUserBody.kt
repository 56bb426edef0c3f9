package com.synolin.consumer.domain.model.database

import com.squareup.moshi.Json as k_2

/**
 * Both fields default to empty strings, so an instance can be built with no arguments.
 */
data class RealtimeDatabaseAddUserBody(
    @k_2(name = "name")
    var name: String = "",
    @k_2(name = "email")
    var email: String = ""
)
