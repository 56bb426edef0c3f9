package com.synolin.consumer.domain.model.config

import com.squareup.moshi.Json as k_2

data class SupportPhoneConfig(
    @k_2(name = "currency")
    val currency: String = "",
    @k_2(name = "name")
    val name: LocalizedConfig? = null,
    @k_2(name = "phone")
    val phone: String = ""
)
