package app.main

class FetchRemoteConfigTask(
    private val viewModel: MainViewModel
) {

    /**
     * Suspends until remote config is fetched and activated, then marks it loaded.
     */
    suspend fun invoke() {
        viewModel.fetchRemoteConfig()
    }
}
