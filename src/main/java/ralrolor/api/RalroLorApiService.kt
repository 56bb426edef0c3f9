/*
 * Declares the Retrofit endpoints for support tickets: create a ticket, post a reply to one and
 * list its conversation entries. Every method suspends, so it must be called from a coroutine. The
 * ticket id argument fills the {ticketId} path segment.
 */
package ralrolor.api

import com.synolin.consumer.domain.model.ralrolor.CreateSupportCommentBody
import com.synolin.consumer.domain.model.ralrolor.CreateSupportTicketBody
import com.synolin.consumer.domain.model.ralrolor.SupportTicketCommentData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RalroLorApiService {
    @POST("/api/v2/tickets")
    suspend fun createTicket(@Body body: CreateSupportTicketBody): Any

    @POST("/api/v2/tickets/{ticketId}/reply")
    suspend fun replyToTicket(@Path("ticketId") ticketId: String, @Body body: CreateSupportCommentBody): SupportTicketCommentData

    @GET("/api/v2/tickets/{ticketId}/conversations")
    suspend fun getTicketConversations(@Path("ticketId") ticketId: Long): List<SupportTicketCommentData>
}
