// Stand-in for the Google Places SDK's client (only Places 6.x is served, and it needs Compose and
// Kotlin 2.4).
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}
