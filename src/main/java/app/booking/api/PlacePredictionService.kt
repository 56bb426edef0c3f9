package app.booking.api

import com.synolin.consumer.domain.model.address.PlacePrediction

/**
 * Recent place searches, newest first; both calls return at most count of them. Only adding
 * suspends, as it saves the history.
 */
interface PlacePredictionService {
    suspend fun addPlacePrediction(count: Int, prediction: PlacePrediction): List<PlacePrediction>
    fun fetchRecentSearches(count: Int): List<PlacePrediction>
}
