package app.booking.api

import com.synolin.consumer.domain.model.address.LocationDescription
import com.synolin.consumer.domain.model.address.LocationDetails
import com.synolin.consumer.domain.model.address.PlaceDetails
import com.synolin.consumer.domain.model.address.PlacePrediction

/**
 * Describes a location (short description, city name) and searches places: predictions for a
 * typed query, details by place id; every call suspends.
 */
interface LocationService {
    suspend fun fetchLocationShortDescription(locationDetails: LocationDetails): LocationDescription
    suspend fun fetchCityName(locationDetails: LocationDetails): String
    suspend fun fetchPlacePredictions(query: String): List<PlacePrediction>?
    suspend fun fetchPlaceDetails(placeId: String): PlaceDetails?
}
