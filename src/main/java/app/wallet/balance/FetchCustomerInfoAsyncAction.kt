/*
 * Suspending callable that runs the view model's customer info fetch.
 */
package app.wallet.balance

class FetchCustomerInfoAsyncAction(private val viewModel: WalletBalanceViewModel) {
    suspend operator fun invoke() {
        viewModel.fetchCustomerInfo()
    }
}
