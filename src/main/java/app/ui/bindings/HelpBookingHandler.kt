/*
 * Reacts to each state of a bookings resource on the help screen. Loading turns on the view
 * model's loading flag. Success fills the report-issue card from the first booking and may start a
 * support ticket fetch. Failure clears the flag and shows a snackbar. The handler keeps no state
 * of its own and writes only into the fragment's bindings and view model.
 */
package app.ui.bindings

import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.bookings.VisitStatus
import com.synolin.consumer.misc.help.HelpFragment
import app.common.valueOrDefault
import app.common.formatDateWithLabel
import app.common.setVisibleIf
import app.common.visitTypeLabel
import app.connectivity.PriceFormatter

class HelpBookingHandler(
    val fragment: HelpFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> {
                val bookings = resource.data as List<HistoryBookingData>?
                if (bookings != null) {
                    // Only the first element is used. An empty list leaves the card as it was, but
                    // the ticket check and setLoading(false) below still run.
                    val lastBooking = bookings.firstOrNull()
                    if (lastBooking != null) {
                        val reportIssueBinding = fragment.helpReportIssueBinding
                        // The card shows what a History row shows (HistoryBookingAdapter): the
                        // first commit read fields HistoryBookingData lacks.
                        val serviceName = lastBooking.packageName
                        // A null or blank package name falls back to a label for the visit type,
                        // so a blank name yields the visit type text instead of an empty title.
                        val title = if (serviceName != null && !serviceName.isBlank()) {
                            PriceFormatter.pickLocalized(lastBooking.packageName, lastBooking.packageNameArabic)
                        } else {
                            lastBooking.getVisitType().visitTypeLabel(fragment.requireContext())
                        }
                        reportIssueBinding.visitTitleText.text = title
                        val price = lastBooking.price
                        // A null price is passed as an empty string, so the formatter always gets
                        // a String along with the booking currency.
                        reportIssueBinding.priceText.text =
                            PriceFormatter.formatPriceString(price ?: "", lastBooking.currency)
                        reportIssueBinding.addressText.text = lastBooking.addressName
                        reportIssueBinding.detailsText.text = lastBooking.serviceProviderName
                        val visitDate = lastBooking.visitDate
                        // Without a visit date the field is set to null, which clears any earlier
                        // text.
                        reportIssueBinding.dateText.text =
                            if (visitDate != null) formatDateWithLabel(visitDate, lastBooking.duration) else null
                        fragment.helpReportIssueBinding.root.setVisibleIf(true)
                    }
                    // Tickets are requested only when the view model reports a cancelled or
                    // work-ended visit and the session is logged in.
                    if (fragment.viewModel.getVisitStatus() == VisitStatus.CANCELLED ||
                        fragment.viewModel.getVisitStatus() == VisitStatus.WORK_ENDED
                    ) {
                        val supportTicketsViewModel = fragment.messagesViewModel
                        if (supportTicketsViewModel.sessionState.isLoggedIn) {
                            supportTicketsViewModel.launchAsync {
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
                    resource.valueOrDefault(fragment.getString(R.string.error_api_general))
                )
            }
        }
    }
}
