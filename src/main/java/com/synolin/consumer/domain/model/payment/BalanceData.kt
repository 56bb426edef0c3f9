/*
 * Balance response; a missing balance field leaves balance at 0.0.
 */
package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json

data class BalanceData(
    @Json(name = "old_balance")
    val oldBalance: String? = null,
    @Json(name = "balance")
    val balance: Double = 0.0
)
