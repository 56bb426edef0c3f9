/*
 * Suspending entry point that delegates to the view model's fetchUserLocation.
 */
package app.location

suspend fun LocationViewModel.fetchUserLocationCoroutine() {
    fetchUserLocation()
}
