/*
 * Mutable place record in which every field is nullable, including both coordinates.
 */
package com.synolin.consumer.domain.model.address

data class PlaceDetails(
    var id: String?,
    var address: String?,
    var name: String?,
    var latitude: Double?,
    var longitude: Double?
)
