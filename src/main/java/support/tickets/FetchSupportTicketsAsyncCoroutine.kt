/*
 * Exposes the view model's ticket fetch as a suspend callable object.
 */
package support.tickets

class FetchSupportTicketsAsyncCoroutine(private val viewModel: RalroLorSupportTicketsViewModel) {
    suspend operator fun invoke() {
        viewModel.fetchSupportTickets()
    }
}
