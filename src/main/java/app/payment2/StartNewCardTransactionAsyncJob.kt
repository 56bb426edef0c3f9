/*
 * Invoking this starts the view model's new-card transaction.
 */
package app.payment2

class StartNewCardTransactionAsyncJob(private val viewModel: AddCardViewModel) {

    suspend operator fun invoke() {
        viewModel.startNewCardTransaction()
    }
}
