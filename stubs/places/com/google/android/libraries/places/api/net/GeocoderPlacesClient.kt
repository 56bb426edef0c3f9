// Stand-in for the Google Places SDK's client implementation (only Places 6.x is served, and it
// needs Compose and Kotlin 2.4), on the platform Geocoder: predictions are the Geocoder's matches
// for the query, and a place id is "lat,lng", which fetchPlace looks up again. The type filter is
// not applied, as a Geocoder address has no place type. Tasks run on a background thread.
package com.google.android.libraries.places.api.net

import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import stubs.geocoder.geocode
import java.util.concurrent.Executors

@Suppress("DEPRECATION") // Tasks.call, and the blocking Geocoder calls used before Android 13
internal class GeocoderPlacesClient(private val geocoder: Geocoder) : PlacesClient {

    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        Tasks.call(executor) {
            val query = request.query?.trim().orEmpty()
            val matches = if (query.isEmpty()) emptyList() else geocode({ geocoder.getFromLocationName(query, MAX_PREDICTIONS, it) }) { geocoder.getFromLocationName(query, MAX_PREDICTIONS) }
            FindAutocompletePredictionsResponse(matches.filter { it.hasLatitude() && it.hasLongitude() }.map { address ->
                val lines = address.lines()
                val primary = address.featureName ?: lines.firstOrNull() ?: query
                val secondary = lines.filter { it != primary }.joinToString(", ")
                AutocompletePrediction("${address.latitude},${address.longitude}", primary, secondary)
            })
        }

    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> =
        Tasks.call(executor) {
            val point = request.placeId.split(',').mapNotNull { it.trim().toDoubleOrNull() }
            require(point.size == 2) { "INVALID_REQUEST: unknown place id ${request.placeId}" }
            val address = geocode({ geocoder.getFromLocation(point[0], point[1], 1, it) }) { geocoder.getFromLocation(point[0], point[1], 1) }.firstOrNull()
                ?: throw IllegalStateException("NOT_FOUND: no place at ${request.placeId}")
            // As the real SDK does, a field that was not asked for stays null.
            val fields = request.placeFields
            FetchPlaceResponse(
                Place(
                    id = request.placeId.takeIf { Place.Field.ID in fields },
                    name = (address.featureName ?: address.lines().firstOrNull()).takeIf { Place.Field.NAME in fields },
                    address = address.lines().joinToString(", ").takeIf { Place.Field.ADDRESS in fields },
                    latLng = LatLng(point[0], point[1]).takeIf { Place.Field.LAT_LNG in fields },
                )
            )
        }

    private fun Address.lines() = (0..maxAddressLineIndex).mapNotNull { getAddressLine(it) }

    private companion object {
        const val MAX_PREDICTIONS = 5
        val executor = Executors.newSingleThreadExecutor { Thread(it, "places-geocoder").apply { isDaemon = true } }
    }
}
