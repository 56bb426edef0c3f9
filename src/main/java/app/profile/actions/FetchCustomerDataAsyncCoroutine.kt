/*
 * Suspending no-argument function that delegates directly to the view model's fetchCustomerData.
 */
package app.profile.actions

class FetchCustomerDataAsyncCoroutine(private val viewModel: ProfileViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchCustomerData()
    }
}
