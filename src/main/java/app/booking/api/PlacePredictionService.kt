package app.booking.api

import com.synolin.consumer.domain.model.address.PlacePrediction

/**
 * Both calls may return null instead of a list; only selection suspends.
 */
interface PlacePredictionService {
    suspend fun selectPrediction(id: Int, prediction: PlacePrediction): List<PlacePrediction>?
    fun fetchPredictions(id: Int): List<PlacePrediction>?
}
