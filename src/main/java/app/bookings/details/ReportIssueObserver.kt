package app.bookings.details

import app.common.*
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.bookings.details.BookingDetailsFragment
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData

/**
 * Observer for handling support ticket responses in the booking details screen.
 * This class processes the [Resource] holding the support tickets
 * and shows the report issue option while the visit has fewer tickets than allowed.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class ReportIssueObserver(
    private val fragment: BookingDetailsFragment
) : (Resource<*>) -> Unit {
    // region invoke
    /**
     * Called when the [Resource] wrapper for the support tickets changes.
     *
     * @param resource The changed [Resource]. It can be in [ResourceState.Loading],
     * [ResourceState.Success], or [ResourceState.Failure] state.
     */
    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.bookingDetailsViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.bookingDetailsViewModel.setLoading(false)
                // Unchecked cast. Data that is not a list of SupportTicketData fails here or
                // during counting.
                val supportTickets = resource.data as List<SupportTicketData>?
                val filteredSupportTicketsCount =
                    supportTickets?.count { it.visitNumber == fragment.navArgs.visitId }
                // The per-visit limit comes from config. A non-numeric value falls back to 1, so a
                // single existing ticket hides the option.
                val ticketsPerVisitCount =
                    fragment.bookingDetailsViewModel.config.getRawString("support_tickets_count_per_visit")
                        .toIntOrNull() ?: 1
                // Null data hides the option. With a limit of 2, for example, 0 or 1 tickets show
                // it and 2 hides it.
                val isReportIssueVisible = filteredSupportTicketsCount != null && filteredSupportTicketsCount < ticketsPerVisitCount
                fragment.requireBinding().bookingReportIssueTextView.setVisibleIf(isReportIssueVisible)
            }
            is ResourceState.Failure -> {
                // Failure only clears loading. The report option keeps its visibility and no
                // message is shown.
                fragment.bookingDetailsViewModel.setLoading(false)
            }
            else -> {
            }
        }
    }
    // endregion
}
