/*
 * Wraps HelpViewModel.deleteCustomerData as a suspend function value others can invoke.
 */
package app.ui.bindings

class DeleteCustomerDataAsyncBlock(private val viewModel: HelpViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.deleteCustomerData()
    }
}
