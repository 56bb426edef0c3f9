/*
 * Renders the ticket list state on the support tickets screen. Loading sets the fragment's loading
 * flag. Success fills the recycler and clears the flag, while failure clears it and shows a
 * snackbar. Tapping a row navigates to that ticket's comments and records a tracking event.
 */
package support.tickets

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.packages.adapter.PackageListAdapter
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import com.synolin.consumer.shared.complaint.ticket.SupportTicketsFragment

class TicketsStateObserver(private val fragment: SupportTicketsFragment) :
    Function1<Resource<List<SupportTicketData>>, Unit> {
    override fun invoke(resource: Resource<List<SupportTicketData>>) {
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.viewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                // A success carrying no data leaves the recycler as it was, though the loading
                // flag is still cleared below.
                resource.data?.let { tickets ->
                    fragment.
                    binding.recycler.apply {
                        // A new adapter and layout manager are set on every success, so each fetch
                        // replaces the shown list rather than updating it.
                        adapter = PackageListAdapter(
                            packageList = tickets,
                            packageCurrency = fragment.viewModel.let { it.getTimeZone(it.sessionState.currentCurrency.orEmpty()) },
                            itemClick = {
                                // The row hands on its layout, the ticket in its tag (as RowClickListener reads it).
                                fragment.navigator.navigate(TicketsToCommentsDirections(supportTicketData = (it as View).tag as SupportTicketData), null)
                                fragment.tracker.trackEvent("support_messages_main_ticket", null)
                            },
                            1
                        )
                        layoutManager = LinearLayoutManager(fragment.requireContext())
                    }
                }
                fragment.viewModel.setLoading(false)
            }
            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                // valueOrDefault is given the general API error text as its fallback, so a
                // snackbar appears even when the failure has no message.
                fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
        }
    }
}
