package app.reportissue

// Suspend block run by submitTicketAsync to send the ticket
class SubmitTicketAsyncCoroutine(
    val viewModel: IssueDetailsViewModel,
    val description: String,
    val subject: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Failures after postLoading are caught by submitTicket and posted to submitStatus.
        viewModel.submitTicket(description, subject)
    }
}
