/*
 * Handles the support tickets resource for the help screen. It shows the support messages view
 * when tickets exist and the messages view model allows it. It also decides whether the
 * report-issue button is visible. That decision combines the tickets, the first booking in the
 * view model's last booking live data, and three config values: an on/off switch, the tickets
 * allowed per visit, and the days a visit stays reportable.
 */
package app.ui.bindings

import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import com.synolin.consumer.misc.help.HelpFragment
import app.common.hide
import app.common.setVisibleIf
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class HelpSupportMessagesHandler(
    val fragment: HelpFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> {
                val tickets = resource.data as List<SupportTicketData>?
                if (tickets != null) {
                    fragment.requireBinding().helpSupportMessagesView.root.setVisibleIf(
                        tickets.isNotEmpty() && fragment.messagesViewModel.showSupportMessages
                    )

                    // With no booking data, or an empty list, the visit counts as not cancelled.
                    val lastVisitStatus = (fragment.viewModel.lastBookingLiveData.value?.data as List<HistoryBookingData>?)
                        ?.firstOrNull()?.isCancelled() ?: false
                    val lastVisit = (fragment.viewModel.lastBookingLiveData.value?.data as List<HistoryBookingData>?)
                        ?.firstOrNull()
                    var numberOfVisitSupportMessages = 0

                    // Counts the tickets tied to the last visit by comparing each ticket id's
                    // string form with the booking id.
                    for (supportticket in tickets) {
                        if (supportticket.id?.toString() == lastVisit?.id) {
                            numberOfVisitSupportMessages++
                        }
                    }
                    // A missing or non-numeric config value falls back to 1. With that default,
                    // one ticket already filed for the visit makes 1 < 1 false and hides the
                    // button.
                    val maxReportAvailable = fragment.viewModel.config
                        .getRawString("support_tickets_count_per_visit").toIntOrNull() ?: 1
                    val isReportAvailable = numberOfVisitSupportMessages < maxReportAvailable

                    var showReportIssue = true
                    // String.toBoolean is true only for "true" in any letter case, so any other
                    // value hides the button.
                    if (fragment.viewModel.config.getRawString("show_report_issue_button").toBoolean()) {
                        val viewModel = fragment.viewModel
                        val lastVisitDate = (viewModel.lastBookingLiveData.value?.data as List<HistoryBookingData>?)
                            ?.firstOrNull()?.visitDate
                        // A report is allowed only while the visit lies within the configured number of days
                        val isWithinReportPeriod = if (lastVisitDate != null) {
                            // The visit date must match dd-MM-yyyy HH:mm:ss or parse throws. It is
                            // read as local time in the device's default zone and turned into
                            // epoch seconds.
                            val visitDateTime = LocalDateTime.parse(lastVisitDate, DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
                            val zonedVisitDateTime = ZonedDateTime.ofLocal(visitDateTime, ZoneId.systemDefault(), null)
                            val visitEpochSecond = Instant.ofEpochSecond(
                                zonedVisitDateTime.toEpochSecond(),
                                zonedVisitDateTime.nano.toLong()
                            ).epochSecond
                            var now = LocalDateTime.now()
                            // Defaults to 30 days when the config value is missing or not a
                            // number.
                            val allowedDays: Long = (viewModel.config
                                .getRawString("report_issue_allowed_days").toIntOrNull() ?: 30).toLong()
                            val dayOffset: Long
                            if (allowedDays == Long.MIN_VALUE) {
                                now = now.plusDays(Long.MAX_VALUE)
                                dayOffset = 1L
                            } else {
                                dayOffset = -allowedDays
                            }
                            // The visit must be strictly later than now minus the allowed days,
                            // with now converted using the current offset. With 30 days, a visit
                            // 10 days ago passes and one 31 days ago does not.
                            visitEpochSecond > now.plusDays(dayOffset).toEpochSecond(OffsetDateTime.now().offset)
                        } else {
                            false
                        }
                        // Any one of these hides the button: an expired period, a cancelled last
                        // visit, or a used-up ticket quota.
                        if (!isWithinReportPeriod || lastVisitStatus || !isReportAvailable) {
                            showReportIssue = false
                        }
                    } else {
                        showReportIssue = false
                    }
                    fragment.helpReportIssueBinding.reportIssueButton.setVisibleIf(showReportIssue)
                }
                fragment.viewModel.setLoading(false)
            }
            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                // On failure the whole support messages view is hidden, while the report button
                // keeps its previous visibility.
                fragment.requireBinding().helpSupportMessagesView.root.hide()
            }
        }
    }
}
