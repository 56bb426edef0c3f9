/*
 * Exposes the view model's remote-config fetch as a parameterless suspend task.
 */
package app.main

class FetchRemoteConfigTask(
    private val viewModel: MainViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.fetchRemoteConfig()
    }
}
