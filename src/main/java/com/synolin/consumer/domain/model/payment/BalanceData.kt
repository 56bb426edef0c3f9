package com.synolin.consumer.domain.model.payment

import json.JsonName

data class BalanceData(
    @JsonName(name = "old_balance")
    val oldBalance: String? = null,
    @JsonName(name = "balance")
    val balance: Double = 0.0
)
