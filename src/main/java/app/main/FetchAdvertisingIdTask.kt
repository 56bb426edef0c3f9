package app.main

class FetchAdvertisingIdTask(
    private val viewModel: MainViewModel
) {

    /**
     * Delegates to the view model, which posts advertisingIdLoaded even when null.
     */
    suspend fun invoke() {
        viewModel.fetchAdvertisingId()
    }
}
