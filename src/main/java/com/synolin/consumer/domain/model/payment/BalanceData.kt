package com.synolin.consumer.domain.model.payment

import com.squareup.moshi.Json as JsonName

data class BalanceData(
    @JsonName(name = "old_balance")
    val oldBalance: String? = null,
    @JsonName(name = "balance")
    val balance: Double = 0.0
)
