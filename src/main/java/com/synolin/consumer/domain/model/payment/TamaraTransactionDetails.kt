/*
 * Holds the redirect URL, which is serialized under the JSON key returnUrl.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class TamaraTransactionDetails(
    @Json(name = "returnUrl")
    val redirectUrl: String? = null
)
