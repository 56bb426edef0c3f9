package com.synolin.consumer.domain.model.customer

import com.squareup.moshi.Json as k_2

/**
 * Every property has a default, so CustomerData() builds with no arguments. balance defaults to
 * 0.0 rather than null, so a missing balance looks the same as a zero balance. Fields typed Any?
 * carry no type guarantee and need a type check before use. The notification and company flags are
 * Int?, while allowOneOff is Boolean?.
 */
data class CustomerData(
    @k_2(name = "activation_key")
    val activationKey: Any? = null,
    @k_2(name = "balance")
    val balance: Double = 0.0,
    @k_2(name = "city")
    val city: Any? = null,
    @k_2(name = "company_id")
    val companyId: Any? = null,
    @k_2(name = "country")
    val country: Any? = null,
    @k_2(name = "create_date")
    val createDate: String? = null,
    @k_2(name = "created_via")
    val createdVia: String? = null,
    @k_2(name = "date_birth")
    val dateBirth: Any? = null,
    @k_2(name = "email")
    val email: String? = null,
    @k_2(name = "facebook")
    val facebook: Any? = null,
    @k_2(name = "fb_token")
    val fbToken: Any? = null,
    @k_2(name = "first_name")
    val firstName: String? = null,
    @k_2(name = "gender")
    val gender: Any? = null,
    @k_2(name = "get_email_notif")
    val getEmailNotif: Int? = null,
    @k_2(name = "get_sms_notif")
    val getSmsNotif: Int? = null,
    @k_2(name = "id")
    val id: Int? = null,
    @k_2(name = "is_company")
    val isCompany: Int? = null,
    @k_2(name = "last_name")
    val lastName: String? = null,
    @k_2(name = "linkedin")
    val linkedin: Any? = null,
    @k_2(name = "name")
    val name: String? = null,
    @k_2(name = "notif_lang")
    val notifLang: Int? = null,
    @k_2(name = "phone")
    val phone: String? = null,
    @k_2(name = "profile_image")
    val profileImage: Any? = null,
    @k_2(name = "promocode")
    val promocode: String? = null,
    @k_2(name = "push_notif_key")
    val pushNotifKey: Any? = null,
    @k_2(name = "skype")
    val skype: Any? = null,
    @k_2(name = "state")
    val state: Any? = null,
    @k_2(name = "timezone")
    val timezone: Any? = null,
    @k_2(name = "title")
    val title: Any? = null,
    @k_2(name = "tracking_key")
    val trackingKey: String? = null,
    @k_2(name = "twitter")
    val twitter: Any? = null,
    @k_2(name = "website")
    val website: Any? = null,
    @k_2(name = "currency")
    val currencyData: String? = null,
    @k_2(name = "allow_oneoff")
    val allowOneOff: Boolean? = null
)
