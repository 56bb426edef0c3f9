/*
 * Describes a customer record that Moshi reads from or writes to JSON, with each @Json annotation
 * binding a snake_case key to a camelCase property. The class holds no logic: callers read its
 * fields directly, and data-class equality, copy and toString come from the constructor
 * properties.
 */
package com.synolin.consumer.domain.model.customer

import com.squareup.moshi.Json

/**
 * Every property has a default, so an instance can be built with only the fields at hand. Most are
 * nullable, but balance falls back to 0.0. Fields typed Any? take whatever JSON value arrives,
 * which Moshi turns into maps, lists, strings, doubles or booleans. The notification and company
 * flags are Int? values while allowOneOff is Boolean?, and the currency key lands in currencyData.
 */
data class CustomerData(
    @Json(name = "activation_key")
    val activationKey: Any? = null,
    @Json(name = "balance")
    val balance: Double = 0.0,
    @Json(name = "city")
    val city: Any? = null,
    @Json(name = "company_id")
    val companyId: Any? = null,
    @Json(name = "country")
    val country: Any? = null,
    @Json(name = "create_date")
    val createDate: String? = null,
    @Json(name = "created_via")
    val createdVia: String? = null,
    @Json(name = "date_birth")
    val dateBirth: Any? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "facebook")
    val facebook: Any? = null,
    @Json(name = "fb_token")
    val fbToken: Any? = null,
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "gender")
    val gender: Any? = null,
    @Json(name = "get_email_notif")
    val getEmailNotif: Int? = null,
    @Json(name = "get_sms_notif")
    val getSmsNotif: Int? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "is_company")
    val isCompany: Int? = null,
    @Json(name = "last_name")
    val lastName: String? = null,
    @Json(name = "linkedin")
    val linkedin: Any? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "notif_lang")
    val notifLang: Int? = null,
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "profile_image")
    val profileImage: Any? = null,
    @Json(name = "promocode")
    val promocode: String? = null,
    @Json(name = "push_notif_key")
    val pushNotifKey: Any? = null,
    @Json(name = "skype")
    val skype: Any? = null,
    @Json(name = "state")
    val state: Any? = null,
    @Json(name = "timezone")
    val timezone: Any? = null,
    @Json(name = "title")
    val title: Any? = null,
    @Json(name = "tracking_key")
    val trackingKey: String? = null,
    @Json(name = "twitter")
    val twitter: Any? = null,
    @Json(name = "website")
    val website: Any? = null,
    @Json(name = "currency")
    val currencyData: String? = null,
    @Json(name = "allow_oneoff")
    val allowOneOff: Boolean? = null
)
