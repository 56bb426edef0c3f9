/*
 * Suspending wrapper around fetchCustomerData, handed to handleError when a customer fetch throws.
 */
package app.profile.actions

class FetchCustomerDataCoroutine(private val viewModel: ProfileViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchCustomerData()
    }
}
