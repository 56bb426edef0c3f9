// Stand-in for the Google Places SDK's place request (only Places 6.x is served, and it needs
// Compose and Kotlin 2.4).
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    class Builder internal constructor(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun build() = FetchPlaceRequest(placeId, placeFields.toList())
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>) = Builder(placeId, placeFields)
    }
}
