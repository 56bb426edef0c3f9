/*
 * Wraps HelpViewModel.fetchCustomerData as a suspend function value others can invoke.
 */
package app.ui.bindings

class FetchCustomerDataAsyncBlock(private val viewModel: HelpViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchCustomerData()
    }
}
