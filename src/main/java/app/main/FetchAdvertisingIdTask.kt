/*
 * Exposes the view model's advertising-id fetch as a parameterless suspend task.
 */
package app.main

class FetchAdvertisingIdTask(
    private val viewModel: MainViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.fetchAdvertisingId()
    }
}
