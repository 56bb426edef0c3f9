package app.booking.api

import com.synolin.consumer.domain.model.address.LocationDetails

/**
 * A location can be fetched by string id or by name; every call suspends.
 */
interface LocationService {
    suspend fun saveLocation(locationDetails: LocationDetails): Any
    suspend fun validateLocation(locationDetails: LocationDetails): Any
    suspend fun fetchLocationById(locationId: String): Any
    suspend fun fetchLocationByName(locationName: String): Any
}
