/*
 * Suspending entry point that delegates to fetchPlacePredictionInfo with the given place id.
 */
package app.location

suspend fun LocationViewModel.fetchPlacePredictionInfoCoroutine(placeId: String) {
    fetchPlacePredictionInfo(placeId)
}
