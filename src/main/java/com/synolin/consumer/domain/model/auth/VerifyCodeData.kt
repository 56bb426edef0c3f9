/*
 * Holds the remaining verification attempts, received as a nullable string.
 */
package com.synolin.consumer.domain.model.auth

import com.squareup.moshi.Json

data class VerifyCodeData (
    @Json(name = "remaining_attempts") val remainingAttempts: String?
)
