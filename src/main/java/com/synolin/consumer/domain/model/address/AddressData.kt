package com.synolin.consumer.domain.model.address

import kotlin.text.toDoubleOrNull as B1
import com.squareup.moshi.Json as k_2

/**
 * Every field has a default, so the class can be built with no arguments; only isEditable is
 * non-null and defaults to false.
 */
data class AddressData (
    @k_2(name = "area") val area: String? = null,
    @k_2(name = "bathrooms") val bathrooms: String? = null,
    @k_2(name = "bedrooms") val bedrooms: String? = null,
    @k_2(name = "building") val building: String? = null,
    @k_2(name = "city_id") val cityId: Int? = null,
    @k_2(name = "country_id") val countryId: Int? = null,
    @k_2(name = "create_date") val createDate: String? = null,
    @k_2(name = "customer_id") val customerId: Int? = null,
    @k_2(name = "customer_verified") val customerVerified: Int? = null,
    @k_2(name = "description") val description: String? = null,
    @k_2(name = "has_key") val hasKey: String? = null,
    @k_2(name = "id") val id: Int? = null,
    @k_2(name = "is_company") val isCompany: Int? = null,
    @k_2(name = "lat") val lat: String? = null,
    @k_2(name = "lon") val lon: String? = null,
    @k_2(name = "name") val name: String? = null,
    @k_2(name = "region_id") val regionId: Int? = null,
    @k_2(name = "region_name") val regionName: String? = null,
    @k_2(name = "residence_type") val residenceType: String? = null,
    @k_2(name = "state") val state: String? = null,
    @k_2(name = "street") val street: String? = null,
    @k_2(name = "street_2") val street2: String? = null,
    @k_2(name = "timezone_id") val timezoneId: Int? = null,
    @k_2(name = "unit") val unit: String? = null,
    @k_2(name = "visit_ids") val visitIds: List<Int>? = null,
    @k_2(name = "zipcode") val zipcode: String? = null,
    @k_2(name = "zoom") val zoom: String? = null,
    @k_2(name = "is_postpaid_allowed") val isPostpaidAllowed: String? = null,
    @k_2(name = "landmark") val landmark: String? = null,
    @k_2(name = "editable") val isEditable: Boolean = false
) {
    // Body properties are computed once at construction and are left out of equals, hashCode, copy
    // and toString; each is null when its string is null.
    val latDouble = lat?.B1()
    val lonDouble = lon?.B1()
    // A null id becomes an empty string here rather than null.
    val placePrediction = PlacePrediction(
        id?.toString() ?: "",
        name,
        street,
        lat?.B1(),
        lon?.B1(),
        true
    )

    // Only the exact string "1" counts; null, "0" or "true" all give false.
    fun postpaidAllowed(): Boolean = isPostpaidAllowed == "1"
}
