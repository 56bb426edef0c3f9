/*
 * Holds one address record whose snake_case JSON keys are mapped to properties through Moshi @Json
 * names. It also derives typed values from the raw string fields: numeric coordinates, a
 * PlacePrediction and a postpaid flag.
 */
package com.synolin.consumer.domain.model.address

import com.squareup.moshi.Json

data class AddressData (
    @Json(name = "area") val area: String? = null,
    @Json(name = "bathrooms") val bathrooms: String? = null,
    @Json(name = "bedrooms") val bedrooms: String? = null,
    @Json(name = "building") val building: String? = null,
    @Json(name = "city_id") val cityId: Int? = null,
    @Json(name = "country_id") val countryId: Int? = null,
    @Json(name = "create_date") val createDate: String? = null,
    @Json(name = "customer_id") val customerId: Int? = null,
    @Json(name = "customer_verified") val customerVerified: Int? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "has_key") val hasKey: String? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "is_company") val isCompany: Int? = null,
    @Json(name = "lat") val lat: String? = null,
    @Json(name = "lon") val lon: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "region_id") val regionId: Int? = null,
    @Json(name = "region_name") val regionName: String? = null,
    @Json(name = "residence_type") val residenceType: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "street") val street: String? = null,
    @Json(name = "street_2") val street2: String? = null,
    @Json(name = "timezone_id") val timezoneId: Int? = null,
    @Json(name = "unit") val unit: String? = null,
    @Json(name = "visit_ids") val visitIds: List<Int>? = null,
    @Json(name = "zipcode") val zipcode: String? = null,
    @Json(name = "zoom") val zoom: String? = null,
    @Json(name = "is_postpaid_allowed") val isPostpaidAllowed: String? = null,
    @Json(name = "landmark") val landmark: String? = null,
    @Json(name = "editable") val isEditable: Boolean = false
) {
    // Declared in the class body, so these derived values are not part of equals, hashCode,
    // toString or copy. A missing or non-numeric lat such as "abc" yields null instead of
    // throwing.
    val latDouble = lat?.toDoubleOrNull()
    val lonDouble = lon?.toDoubleOrNull()
    // Built once when the object is created. It passes id as text, falling back to an empty string
    // when id is null, and parses the coordinates again with the same null-on-failure rule.
    val placePrediction = PlacePrediction(
        id?.toString() ?: "",
        name,
        street,
        lat?.toDoubleOrNull(),
        lon?.toDoubleOrNull(),
        true
    )

    // Only the exact string "1" counts; null, "true" or " 1" all give false.
    fun postpaidAllowed(): Boolean = isPostpaidAllowed == "1"
}
