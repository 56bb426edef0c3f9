package network.service

import com.synolin.consumer.domain.model.ralrolor.CreateSupportCommentBody
import com.synolin.consumer.domain.model.ralrolor.CreateSupportTicketBody

interface SupportTicketService {
    /**
     * Ticket ids are Long here but String in addSupportComment.
     */
    suspend fun getSupportTicket(id: Long): Result<Any?>
    suspend fun createSupportTicket(createSupportTicket: CreateSupportTicketBody): Result<Any>
    suspend fun addSupportComment(
        ticketId: String,
        createSupportCommentBody: CreateSupportCommentBody
    ): Result<Any?>
}
