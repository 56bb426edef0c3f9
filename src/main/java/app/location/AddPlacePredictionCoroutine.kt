/*
 * Wraps one LocationViewModel.addPlacePrediction call and its prediction as a suspend function
 * value.
 */
package app.location

import com.synolin.consumer.domain.model.address.PlacePrediction

class AddPlacePredictionCoroutine(
    private val viewModel: LocationViewModel,
    private val prediction: PlacePrediction
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.addPlacePrediction(prediction)
}
