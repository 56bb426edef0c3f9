/*
 * Suspending entry point that delegates to the view model's fetchRecentSearches.
 */
package app.location

suspend fun LocationViewModel.fetchRecentSearchesCoroutine() {
    fetchRecentSearches()
}
