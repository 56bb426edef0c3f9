/*
 * Decodes a user payload whose fields are all optional and derives a non-null UserInfo from them.
 */
package com.synolin.consumer.domain.model.auth

import com.synolin.consumer.domain.model.settings.UserInfo

import com.squareup.moshi.Json

/**
 * Every field is nullable with a null default, so JSON missing any key still decodes; only id is
 * public.
 */
data class UserData (
    @Json(name = "token") private val token: String? = null,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "name") private val name: String? = null,
    @Json(name = "first_name") private val firstName: String? = null,
    @Json(name = "last_name") private val lastName: String? = null,
    @Json(name = "phone") private val phone: String? = null,
    @Json(name = "email") private val email: String? = null,
    @Json(name = "is_company") private val isCompany: Int? = null,
    @Json(name = "company_id") private val companyID: String? = null,
    @Json(name = "website") private val website: String? = null,
    @Json(name = "create_date") private val createDate: String? = null,
    @Json(name = "push_notification_key") private val pushNotificationKey: String? = null,
    @Json(name = "user_promo_code") private val userPromoCode: String? = null,
    @Json(name = "promocode") private val promoCode: String? = null
) {
    /**
     * Built once at construction; nulls become empty strings or 0, and userPromoCode wins, e.g.
     * null userPromoCode with promoCode "A1" gives "A1".
     */
    val userInfo: UserInfo = UserInfo(token.orEmpty(), email.orEmpty(), phone.orEmpty(), name.orEmpty(), id?.toLong() ?: 0L, userPromoCode ?: promoCode.orEmpty())
}
