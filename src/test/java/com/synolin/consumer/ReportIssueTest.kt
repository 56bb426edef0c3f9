/*
 * Drives the app under Robolectric against the host's fake server, through the report-an-issue
 * flow and a ticket's conversation. Each test signs in, seeds server state in a setup lambda
 * before launch, turns the Help rows on through remote-config defaults, and reaches Help from
 * Profile. The report tests then move from section to an optional sub-section to details. The
 * message tests move from the tickets list to one ticket's comments. Assertions check both the
 * screens shown and what the server recorded, such as tickets, reply requests and custom fields.
 */
package com.synolin.consumer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reportissue.IssueDetailsViewModel
import com.synolin.consumer.misc.reportissue.issuedetails.IssueDetailsFragment
import com.synolin.consumer.misc.reportissue.issuesection.IssueSectionFragment
import com.synolin.consumer.misc.reportissue.issuesubsection.IssueSubSectionFragment
import com.synolin.consumer.shared.complaint.comment.CommentsFragment
import com.synolin.consumer.shared.complaint.ticket.SupportTicketsFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.misc.help.HelpFragment
import com.synolin.consumer.misc.databinding.FragmentHelpBinding
import java.time.Clock
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.RalroLorUseCase

/**
 * Report an issue (the shipped self_service_tree) to a desk ticket, and a ticket's conversation: Profile → Help, with
 * self-service reports and Your messages on, opens both.
 */
@RunWith(RobolectricTestRunner::class)
class ReportIssueTest {
    private lateinit var host: AppHost
    /**
     * Set only in openHelp, so every later helper that looks up screens or taps rows needs
     * openHelp to have run first.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** Signed in ([setup] run after), the app started, Profile → Help. */
    private fun openHelp(phone: String, setup: () -> Unit = {}): FragmentHelpBinding {
        host.signIn(phone)
        // Runs after sign-in but before launch, so anything it puts on the server is already there
        // when Help first loads.
        setup()
        // Set before launch so the started app reads them; the first two keys turn on the Report
        // and Your messages rows that these tests go through.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("fresh_desk_self_service_enabled" to "true",
            "show_fresh_desk_support_messages" to "true", "unrated_visits_count" to "0"))
        activity = host.launch()
        host.screenAfterSplash(activity)
        host.openProfileRow(activity, R.id.helpFragment) { it.includeProfileHelp.actionView }
        return host.profileScreen<HelpFragment>(activity).requireBinding()
    }

    /** Help (a visit that ended yesterday on the account) → Report: the section screen for that visit; its id. */
    private fun openReport(phone: String): String {
        // Written by the setup lambda below and read only after openHelp returns, once setup has
        // run.
        var visitId = ""
        val help = openHelp(phone) {
            // With the server's clock two days back, a one-day visit booked now falls before
            // today, so it has already ended by the time Help asks for visits.
            host.server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(-2))
            visitId = host.bookVisit(host.addAddress().data!!.id!!, days = 1)
            // Restored before launch so the app's own requests run on the real time.
            host.server.clock = Clock.systemUTC()
        }
        // The button can start disabled, so the click waits until it is enabled.
        assertTrue(host.await { help.helpReportIssue.reportIssueButton.isEnabled })
        help.helpReportIssue.reportIssueButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.issueSectionFragment))
        return visitId
    }

    /** Help → Your messages, shown once the customer has a ticket, its list loaded. */
    private fun openMessages(phone: String, setup: () -> Unit = {}) {
        val help = openHelp(phone, setup)
        // This panel only shows once the customer has a ticket, so callers must file one in setup.
        assertTrue(host.await { help.helpSupportMessagesView.root.visibility == View.VISIBLE })
        help.helpSupportMessagesView.viewYourMessagesButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.ticketsFragment))
        // A set adapter marks the tickets list as loaded; tapping a row before then would find
        // nothing.
        assertTrue(host.await { host.profileScreen<SupportTicketsFragment>(activity).requireBinding().recycler.adapter != null })
    }

    /** Taps a list's row once it is there. */
    private fun tapRow(list: RecyclerView, position: Int) {
        // Waits until the adapter has a row at this index; laidOut() then runs before asking for
        // the holder, which RecyclerView returns as null for rows that are not laid out.
        assertTrue(host.await { (list.adapter?.itemCount ?: 0) > position })
        list.laidOut().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A desk ticket filed as the report's view model files it; its id. */
    private fun fileTicket(text: String): Long = runBlocking {
        // Builds the body with the app's own view-model method, so the ticket matches one the
        // report screen would file; runBlocking finishes the call before setup returns.
        val body = host.koin.get<IssueDetailsViewModel>().buildSupportTicketBody(text, "Late arrival")
        ((host.koin.get<RalroLorUseCase>().ralroLorRepository.createSupportTicket(body) as Map<*, *>)["id"] as Number).toLong()
    }

    /** Your messages' first ticket tapped: its conversation, loaded. */
    private fun openFirstTicket(): CommentsFragment {
        tapRow(host.profileScreen<SupportTicketsFragment>(activity).requireBinding().recycler, 0)
        assertTrue(host.awaitScreen(activity, R.id.ticketCommentsFragment))
        val screen = host.profileScreen<CommentsFragment>(activity)
        // The conversation counts as loaded once its adapter is set.
        assertTrue(host.await { screen.requireBinding().recycler.adapter != null })
        return screen
    }

    @Test
    fun aReportThroughASubSectionFilesADeskTicketWithItsSubjectTextAndVisit() {
        val phone = "00971501235530"
        val visitId = openReport(phone)
        // Cleaning quality has two branches: its sub-section shows them.
        tapRow(host.profileScreen<IssueSectionFragment>(activity).requireBinding().issuesRecyclerView, 0)
        assertTrue(host.awaitScreen(activity, R.id.issueSubSectionFragment))
        // Position 1 of the sub-section list is the branch whose details title is checked below.
        tapRow(host.profileScreen<IssueSubSectionFragment>(activity).requireBinding().subIssueRecyclerView, 1)
        assertTrue(host.awaitScreen(activity, R.id.issueDetailsFragment))
        with(host.profileScreen<IssueDetailsFragment>(activity).requireBinding()) {
            assertEquals("Something was damaged", issueTitleTextView.text.toString())
            additionalDetailsEditText.setText("The vase broke")
            submitTicketButton.performClick()
        }
        assertTrue(host.await { host.server.tickets(phone).isNotEmpty() })
        val ticket = host.server.tickets(phone).single()
        assertEquals("Something was damaged", ticket["subject"])
        assertEquals("The vase broke", ticket["description"])
        // The server keeps the visit number as a number, so it is turned into a Long and then a
        // string before it is compared with the booked id.
        assertEquals(visitId, ((ticket["custom_fields"] as Map<*, *>)["cf_visit_number"] as Number).toLong().toString())
        // The flow closes on success, back to where it was opened.
        assertTrue(host.awaitScreen(activity, R.id.helpFragment))
    }

    @Test
    fun aCategoryWithOneBranchSkipsTheSubSection() {
        openReport("00971501235531")
        // Position 1 is a category with a single branch, so the flow goes straight to details.
        tapRow(host.profileScreen<IssueSectionFragment>(activity).requireBinding().issuesRecyclerView, 1)
        assertTrue(host.awaitScreen(activity, R.id.issueDetailsFragment))
        assertEquals("I was charged wrongly",
            host.profileScreen<IssueDetailsFragment>(activity).requireBinding().issueTitleTextView.text.toString())
    }

    @Test
    fun aCommentReachesTheDeskAndShowsInTheConversation() {
        // The ticket is filed during setup, before launch, so Help shows Your messages.
        openMessages("00971501235532") { fileTicket("The cleaner came late") }
        val screen = openFirstTicket()
        with(screen.requireBinding()) {
            assertEquals(View.VISIBLE, container.visibility)
            // Before any reply, the conversation holds one entry.
            assertEquals(1, recycler.adapter!!.itemCount)
            // A comment of only spaces is not sent.
            input.setText("   ")
            submitButton.performClick()
            // Lets any send from the spaces-only comment settle, so the request check at the end
            // would see it.
            host.idle()
            input.setText("Still waiting")
            submitButton.performClick()
            assertTrue(host.await { recycler.adapter!!.itemCount == 2 })
            val last = recycler.laidOut().findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Still waiting", last.findViewById<TextView>(R.id.commentTextView).text.toString())
        }
        // Exactly one reply POST exists and it carries the text, which also shows the spaces-only
        // comment sent nothing.
        assertEquals(listOf(true), host.server.requests.filter { it.method == "POST" && it.path.endsWith("/reply") }.map { it.body.contains("\"Still waiting\"") })
    }

    @Test
    fun aClosedTicketHidesTheInput() {
        // The ticket is closed on the server before launch, so the conversation opens already
        // closed.
        openMessages("00971501235533") { host.server.closeTicket(fileTicket("The cleaner came late")) }
        assertEquals(View.GONE, openFirstTicket().requireBinding().container.visibility)
    }
}
