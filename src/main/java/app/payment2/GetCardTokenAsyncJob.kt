/*
 * Invoking this runs the view model's card tokenizing step.
 */
package app.payment2

class GetCardTokenAsyncJob(private val viewModel: AddCardViewModel) {

    suspend operator fun invoke() {
        viewModel.getCardToken()
    }
}
