/*
 * Plain holder exposing one PlacePredictionService as the read-only placesHistoryRepository
 * property.
 */
package app.repo.holders

import app.booking.api.PlacePredictionService

class PlacesHistoryRepositoryHolder(
    val placesHistoryRepository: PlacePredictionService
)
