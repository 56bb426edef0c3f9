package com.synolin.consumer.domain.model.database

import com.squareup.moshi.Json as k_2

/**
 * Both fields are nullable and have no defaults, so every caller must supply or check them.
 */
data class RealtimeDatabaseAddUserData(
    @k_2(name = "name")
    val name: String?,
    @k_2(name = "email")
    val email: String?,
)
