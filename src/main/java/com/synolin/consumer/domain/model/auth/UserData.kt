package com.synolin.consumer.domain.model.auth

import com.synolin.consumer.domain.model.settings.UserInfo

import com.squareup.moshi.Json as JsonName

/**
 * Every field is nullable with a null default, so a partial response still decodes.
 */
data class UserData (
    @JsonName(name = "token") private val token: String? = null,
    @JsonName(name = "id") val id: Long? = null,
    @JsonName(name = "name") private val name: String? = null,
    @JsonName(name = "first_name") private val firstName: String? = null,
    @JsonName(name = "last_name") private val lastName: String? = null,
    @JsonName(name = "phone") private val phone: String? = null,
    @JsonName(name = "email") private val email: String? = null,
    @JsonName(name = "is_company") private val isCompany: Int? = null,
    @JsonName(name = "company_id") private val companyID: String? = null,
    @JsonName(name = "website") private val website: String? = null,
    @JsonName(name = "create_date") private val createDate: String? = null,
    @JsonName(name = "push_notification_key") private val pushNotificationKey: String? = null,
    @JsonName(name = "user_promo_code") private val userPromoCode: String? = null,
    @JsonName(name = "promocode") private val promoCode: String? = null
) {
    /**
     * Computed once at construction: missing text becomes empty, a null id becomes 0, and
     * userPromoCode wins over promocode, e.g. null and "X" give "X".
     */
    val userInfo: UserInfo = UserInfo(token.orEmpty(), email.orEmpty(), phone.orEmpty(), name.orEmpty(), id?.toLong() ?: 0L, userPromoCode ?: promoCode.orEmpty())
}
