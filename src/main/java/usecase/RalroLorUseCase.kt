/*
 * Lists support tickets from the profile service, and reads and adds ticket comments through
 * SupportTicketService.
 */
package usecase

import com.synolin.consumer.domain.model.ralrolor.CreateSupportCommentBody
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import network.service.ProfileService
import network.service.SupportTicketService

class RalroLorUseCase(
    val ralroLorRepository: SupportTicketService,
    private val customerRepository: ProfileService
) {
    suspend fun fetchTickets(): List<SupportTicketData> {
        val tickets = customerRepository.getCustomerProfile().data?.flatten()
        // Reverses the flattened list, then drops tickets whose source is 7: [a, b, c] with b from
        // source 7 gives [c, a]. Null profile data gives an empty list.
        return tickets?.reversed()?.filter { it.source != 7 } ?: emptyList()
    }

    /** The ticket's conversation, as the server returns it. */
    suspend fun fetchComments(ticketId: Long) = ralroLorRepository.getSupportTicket(ticketId)

    suspend fun addComment(ticketId: String, body: CreateSupportCommentBody) =
        ralroLorRepository.addSupportComment(ticketId, body)
}
