/*
 * Declares suspend calls that read a ticket's comments, create a ticket and add a comment, each
 * returning its result unwrapped, with no ApiResponse.
 */
package network.service

import com.synolin.consumer.domain.model.ralrolor.CreateSupportCommentBody
import com.synolin.consumer.domain.model.ralrolor.CreateSupportTicketBody
import com.synolin.consumer.domain.model.ralrolor.SupportTicketCommentData

interface SupportTicketService {
    /**
     * Takes the ticket id as a Long, while addSupportComment takes it as a String.
     */
    suspend fun getSupportTicket(id: Long): List<SupportTicketCommentData>
    /**
     * Typed Any, so callers get no typed ticket back and must cast.
     */
    suspend fun createSupportTicket(createSupportTicket: CreateSupportTicketBody): Any
    suspend fun addSupportComment(
        ticketId: String,
        createSupportCommentBody: CreateSupportCommentBody
    ): SupportTicketCommentData
}
