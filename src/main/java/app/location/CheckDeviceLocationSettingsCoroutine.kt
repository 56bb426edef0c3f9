/*
 * Wraps LocationViewModel.checkDeviceLocationSettings as a no-argument suspend function value.
 */
package app.location

class CheckDeviceLocationSettingsCoroutine(private val viewModel: LocationViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() = viewModel.checkDeviceLocationSettings()
}
