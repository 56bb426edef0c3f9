/*
 * Holds the support ticket list as observable LiveData. fetchSupportTickets moves it to loading,
 * then to success with the use case's result or to error with the failure's message.
 */
package support.tickets

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import usecase.RalroLorUseCase

class RalroLorSupportTicketsViewModel(
    private val ralroLorUseCase: RalroLorUseCase,
) : BaseViewModel() {

    val tickets = MutableLiveData<Resource<List<SupportTicketData>>>()
    /**
     * Read once when the view model is built. Any config value other than "true" (case ignored)
     * gives false.
     */
    val showSupportMessages = config.getRawString("show_fresh_desk_support_messages").toBoolean()

    @VisibleForTesting
    suspend fun fetchSupportTickets() {
        tickets.postLoading()
        try {
            val result = ralroLorUseCase.fetchTickets()
            tickets.postSuccess(result)
        } catch (e: Throwable) {
            tickets.postError(e.getErrorMessage())
        }
    }
}
