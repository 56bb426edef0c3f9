/*
 * Mutable location holder with required coordinates plus optional display names and address and
 * region ids.
 */
package com.synolin.consumer.domain.model.address

data class LocationDetails(
    var latitude: Double,
    var longitude: Double,
    var locationName: String? = null,
    var locationDetailedName: String? = null,
    var addressId: Int? = null,
    var regionId: Int? = null
)
