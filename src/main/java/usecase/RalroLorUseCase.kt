package usecase

import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import network.service.ProfileService
import network.service.SupportTicketService

class RalroLorUseCase(
    private val ralroLorRepository: SupportTicketService,
    private val customerRepository: ProfileService
) {
    /**
     * Null data gives an empty list; otherwise order is reversed and entries with source 7 are
     * dropped.
     */
    suspend fun fetchTickets(): List<SupportTicketData> {
        val tickets = customerRepository.getCustomerProfile().data as List<SupportTicketData>?
        return tickets?.reversed()?.filter { it.source != 7 } ?: emptyList()
    }
}
