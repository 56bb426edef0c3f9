package app.ui.bindings

import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.bookings.VisitStatus
import com.synolin.consumer.misc.help.HelpFragment
import common.errorMessageOrDefault
import common.formatDateWithLabel
import common.setVisibleIf
import common.visitTypeLabel
import presentation.DisplayFormatter

class HelpBookingHandler(
    val fragment: HelpFragment
) : (Resource) -> Unit {

    override fun invoke(resource: Resource) {
        when (resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> {
                // A null list leaves loading on. An empty list skips the card but still runs the
                // ticket check.
                val bookings = resource.data as List<HistoryBookingData>?
                if (bookings != null) {
                    // The first element is treated as the most recent booking.
                    val lastBooking = bookings.firstOrNull()
                    if (lastBooking != null) {
                        val reportIssueBinding = fragment.helpReportIssueBinding
                        val serviceName = lastBooking.serviceName
                        // A blank service name falls back to the visit-type label, so the title is
                        // never the blank name.
                        val title = if (serviceName != null && !serviceName.isBlank()) {
                            DisplayFormatter.formatTitle(lastBooking.serviceName, lastBooking.serviceDescription)
                        } else {
                            visitTypeLabel(lastBooking.visitType, fragment.requireContext())
                        }
                        reportIssueBinding.visitTitleText.text = title
                        val price = lastBooking.price
                        reportIssueBinding.priceText.text =
                            DisplayFormatter.formatAmount(price ?: "", lastBooking.currency)
                        reportIssueBinding.addressText.text = lastBooking.address
                        reportIssueBinding.detailsText.text = lastBooking.details
                        val visitDate = lastBooking.visitDate
                        reportIssueBinding.dateText.text =
                            if (visitDate != null) formatDateWithLabel(visitDate, lastBooking.timeSlot) else null
                        fragment.helpReportIssueBinding.root.setVisibleIf(true)
                    }
                    // Tickets are fetched only after a visit was cancelled or ended, and only for
                    // a logged-in user.
                    if (fragment.viewModel.visitStatus == VisitStatus.CANCELLED ||
                        fragment.viewModel.visitStatus == VisitStatus.WORK_ENDED
                    ) {
                        val supportTicketsViewModel = fragment.messagesViewModel.value
                        if (supportTicketsViewModel.userSession.isLoggedIn()) {
                            supportTicketsViewModel.launchCoroutine {
                                supportTicketsViewModel.fetchSupportTickets()
                            }
                        }
                    }
                    fragment.viewModel.setLoading(false)
                }
            }
            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                fragment.showSnackbar(
                    resource.errorMessageOrDefault(fragment.getString(R.string.error_api_general))
                )
            }
        }
    }
}
