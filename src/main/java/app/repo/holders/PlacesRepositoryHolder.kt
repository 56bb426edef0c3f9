package app.repo.holders

import app.booking.api.LocationService

/**
 * Holds one LocationService, exposed read-only as placesRepository.
 */
class PlacesRepositoryHolder(
    val placesRepository: LocationService
)
