/*
 * Fulfils the SupportTicketService contract by forwarding each call, with its arguments as given,
 * to the Retrofit-backed RalroLorApiService. Creating a ticket, replying to one and reading its
 * conversation each map to a single HTTP request.
 */
package ralrolor.api

import com.synolin.consumer.domain.model.ralrolor.CreateSupportCommentBody
import com.synolin.consumer.domain.model.ralrolor.CreateSupportTicketBody
import network.service.SupportTicketService

class RalroLorApiDelegate(private val service: RalroLorApiService) : SupportTicketService {
    override suspend fun createSupportTicket(body: CreateSupportTicketBody) =
        service.createTicket(body)

    override suspend fun addSupportComment(ticketId: String, body: CreateSupportCommentBody) =
        service.replyToTicket(ticketId, body)

    override suspend fun getSupportTicket(id: Long) = service.getTicketConversations(id)
}
