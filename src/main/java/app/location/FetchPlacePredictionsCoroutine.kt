/*
 * Debounces search typing: waits location_search_keyboard_delay milliseconds, 500 by default, and
 * fetches predictions only if searchQuery still equals this input.
 */
package app.location

import kotlinx.coroutines.delay

suspend fun LocationViewModel.fetchPlacePredictionsCoroutine(searchInput: String) {
    val keyboardDelay = config.getRawString("location_search_keyboard_delay").toLongOrNull() ?: 500L
    delay(keyboardDelay)
    if (searchInput == searchQuery) {
        fetchPlacePredictions()
    }
}
