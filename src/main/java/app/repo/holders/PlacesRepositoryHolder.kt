package app.repo.holders

import app.booking.api.LocationService

/**
 * Holds one LocationService, exposed read-only as placesRepository (and as repository).
 */
class PlacesRepositoryHolder(
    val placesRepository: LocationService
) {
    val repository: LocationService get() = placesRepository
}
