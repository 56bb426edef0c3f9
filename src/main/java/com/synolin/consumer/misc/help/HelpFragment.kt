/*
 * Builds the help screen: support email and version, a card for the customer's latest booking with
 * a report-issue button, a support-messages entry, support phone rows, a chat button, a
 * delete-account link and FAQs filtered by currency. onViewCreated starts the loads of last
 * booking, tickets and customer data and builds both lists, while initAdapters registers the
 * LiveData observers that fill the card and toggle views as those loads finish. Each click handler
 * in initViews logs an analytics event before handing off to a click helper, Freshchat or the
 * navigator. DeleteAccountAction starts deletion, whose status reaches HelpUserInfoHandler through
 * deletionStatusLiveData.
 */
package com.synolin.consumer.misc.help

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.config.Faq
import com.synolin.consumer.misc.databinding.FragmentHelpBinding
import app.common.formatDateWithLabel
import app.common.navigateWithOptions
import app.common.setVisibleIf
import app.common.visitTypeLabel
import app.common.wrapInLtrMarks
import app.connectivity.PriceFormatter
import address.list.AddressClickListener
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.content.ContentAdapter
import app.ui.bindings.HelpClickListener
import app.ui.bindings.HelpClickListener2
import app.ui.bindings.HelpPhoneCallHandler
import app.ui.bindings.HelpUserInfoHandler
import app.ui.bindings.HelpViewModel
import listitems.FaqDividerDecoration
import listitems.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import support.tickets.RalroLorSupportTicketsViewModel

class HelpFragment : BaseBindingFragment<FragmentHelpBinding>(FragmentHelpBinding::inflate) {

    val viewModel: HelpViewModel by viewModel()
    val messagesViewModel: RalroLorSupportTicketsViewModel by sharedViewModel()
    /**
     * Goes through requireBinding on every read, so it is only usable while the fragment's view
     * exists.
     */
    val reportIssueView
        get() = requireBinding().helpReportIssue
    val helpReportIssueBinding get() = reportIssueView

    /** Help's events go to Firebase Analytics as events, as the toolbar's help button logs its own. */
    val analytics: FirebaseAnalytics by inject()
    private val eventTracker get() = analytics

    /**
     * Shares the "help_main" prefix with the back event logged in onNavigateBack.
     */
    override val screenName: String = "help_main"
    val screenNameRes: Int = R.string.help_screen_name

    override val titleRes: Int = screenNameRes

    override fun isFormEnabled(): Boolean =
        false

    override fun onNavigateBack() {
        eventTracker.logEvent("help_main_back", null)
    }

    override fun initArguments() {
        requireBinding().emailTextView.text = viewModel.config.getRawString("support_email")
        requireBinding().maticVersionTextView.text = getString(
            R.string.help_matic_version,
            "2.4.0 (1)".wrapInLtrMarks()
        )
    }

    override fun initAdapters() {
        // Dims the whole screen to 20% opacity while the view model is busy and restores full
        // opacity when it finishes.
        viewModel.isProcessing.observe(this) { isProcessing: Boolean ->
            requireBinding().root.alpha =
                if (isProcessing) 0.2f
                else 1.0f
        }
        // Only the first booking in the result is shown. A null result and an empty list both
        // count as no booking, which disables the button and swaps its label.
        viewModel.lastBookingLiveData.observe(this) { val booking = it.data?.firstOrNull()
            reportIssueView.reportIssueButton.isEnabled = booking != null
            reportIssueView.reportIssueButton.text = getString(
                if (booking == null) R.string.help_no_booking_to_report else R.string.help_report_issue
            )
            if (booking != null) {
                // The card shows what a History row shows (HistoryBookingAdapter): the first
                // commit read fields HistoryBookingData lacks.
                reportIssueView.visitTitleText.text = if (booking.packageName.isNullOrBlank()) booking.getVisitType().visitTypeLabel(requireContext()) else PriceFormatter.pickLocalized(booking.packageName, booking.packageNameArabic)
                reportIssueView.addressText.text = booking.addressName
                // Both a null and an empty provider name show the unknown-cleaner string.
                reportIssueView.detailsText.text = booking.serviceProviderName.orEmpty()
                        .ifEmpty { getString(R.string.common_unknown_cleaner) }
                // A missing visit date gives an empty string, which is still passed through
                // wrapInLtrMarks.
                reportIssueView.dateText.text = booking
                        .visitDate?.let { date -> formatDateWithLabel(date, booking.duration) }.orEmpty()
                        .wrapInLtrMarks()
                reportIssueView.priceText.text = PriceFormatter.formatPriceString(booking.price ?: "", booking.currency)
            }
        }

        // Every deletion status emitted after DeleteAccountAction runs is handled by
        // HelpUserInfoHandler.
        viewModel.deletionStatusLiveData.observe(this, Observer(HelpUserInfoHandler(this)))

        messagesViewModel.tickets.observe(this) {
            // The messages entry needs both a non-empty ticket list and the showSupportMessages
            // flag. A null ticket list hides it.
            requireBinding().helpSupportMessagesView.root.setVisibleIf(it.data?.isNotEmpty() == true && messagesViewModel.showSupportMessages)
        }

        viewModel.customerDataLiveData.observe(this) {
            // Phone visibility is checked again whenever customer data arrives, since the first
            // check in onViewCreated runs before that fetch completes.
            requireBinding().supportPhoneRecyclerView.setVisibleIf(viewModel.getAvailableSupportPhones().isNotEmpty())
        }

        // This second booking observer leaves the phone list's items unchanged and only forces the
        // existing rows to rebind.
        viewModel.lastBookingLiveData.observe(this) {
            requireBinding().supportPhoneRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        requireBinding().emailTextView.setOnClickListener {
            eventTracker.logEvent("help_email", null)
            HelpClickListener(this, 0).onClick(it)
        }

        reportIssueView.reportIssueButton.setOnClickListener {
            eventTracker.logEvent("help_report_issue", null)
            HelpClickListener2(this, 0).onClick(it)
        }
        requireBinding().helpSupportMessagesView.viewYourMessagesButton.setOnClickListener {
            eventTracker.logEvent("help_view_messages", null)
            HelpClickListener(this, 1).onClick(it)
        }
        requireBinding().chatButton.setOnClickListener {
            eventTracker.logEvent("help_chat", null)
            // Opens the Freshchat conversation list directly, with no view model call.
            Freshchat.showConversations(requireContext())
        }
        requireBinding().maticVersionTextView.setOnClickListener {
            // Tapping the version text opens the tester screen through the navigator's deep link,
            // without logging an event.
            with(navigator) {
                navController.navigateWithOptions(deepLink(R.string.testerActivityUri), null)
            }
        }
        requireBinding().deleteAccountTextView.setOnClickListener {
            // The action's invoke runs only when settings.openHelp calls it, not when the link is
            // tapped.
            settings.openHelp(DeleteAccountAction(this))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onDestroyView() {
        // Adapters are detached before super.onDestroyView, while the binding is still available,
        // so the RecyclerViews drop their adapters along with the view.
        requireBinding().apply {
            supportPhoneRecyclerView.adapter = null
            faqArticlesRecyclerView.adapter = null
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled and returns true. Every other item returns false
        // without reaching super.
        return when (item.itemId  == R.id.settings) {
            true -> {
                with(navigator) {
                    navController.navigateWithOptions(deepLink(R.string.settingsFragmentUri), null)
                }
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // The last booking is fetched only for a logged-in user and only when it has not been
            // loaded yet. Customer data, by contrast, is fetched on every view creation.
            if (sessionState.isLoggedIn && !lastBookingLoaded) {
                launchAsync { fetchLastBooking(true) }
            }
            // "View your messages" shows once the customer has tickets (show_fresh_desk_support_messages on).
            if (sessionState.isLoggedIn) messagesViewModel.launchAsync { messagesViewModel.fetchSupportTickets() }
            launchAsync { fetchCustomerData() }
        }

        with(requireBinding()) {
            // The same isChatEnabled result shows or hides the chat button together with its
            // separators and the "or" text.
            chatButton.setVisibleIf(viewModel.isChatEnabled())
            separatorChatStart.setVisibleIf(viewModel.isChatEnabled())
            separatorChatEnd.setVisibleIf(viewModel.isChatEnabled())
            orTextView.setVisibleIf(viewModel.isChatEnabled())
            deleteAccountTextView.setVisibleIf(viewModel.sessionState.isLoggedIn)

            // init support phone
            supportPhoneRecyclerView.setVisibleIf(viewModel.getAvailableSupportPhones().isNotEmpty())
            // The item list is read once here. Each row's call handler passes the tapped phone and
            // row view to AddressClickListener with a HelpPhoneCallHandler for this fragment.
            supportPhoneRecyclerView.adapter = ItemAdapter(
                items = viewModel.getAvailableSupportPhones(),
                helpPhoneCallHandler = { phone, row -> AddressClickListener(8, HelpPhoneCallHandler(this@HelpFragment), phone!!).onClick(row) }
            )
            supportPhoneRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        }

        // init faqs
        val currencyCode = viewModel.sessionState.currentCurrency ?: "ALL"
        val faqList = viewModel.config.getList<Faq>("faqs")
        val dataList = ArrayList<Faq>()
        for (item in faqList) {
            if (item.currencies?.contains(currencyCode) == true) {
                dataList.add(item)
            }
        }
        // The FAQ RecyclerView is taken out of nested scrolling.
        requireBinding().faqArticlesRecyclerView.isNestedScrollingEnabled = false
        val faqAdapter = ContentAdapter(dataList, 3)
        val faqLayoutManager = LinearLayoutManager(requireContext())
        // The decoration receives its own copy of the filtered list, so it is not affected by
        // changes made later through the adapter's list.
        val dividerItemDecoration = FaqDividerDecoration(requireActivity(), ArrayList(dataList))
        requireBinding().faqArticlesRecyclerView.apply {
            layoutManager = faqLayoutManager
            adapter = faqAdapter
            addItemDecoration(dividerItemDecoration)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The delete-account dialog's confirm: the account is deleted at the server, then the session ends. */
    class DeleteAccountAction(private val fragment: HelpFragment) : () -> Unit {
        /**
         * Logs the event first, then starts deleteCustomerData asynchronously. The outcome is
         * reported only through deletionStatusLiveData.
         */
        override fun invoke() = with(fragment) {
            eventTracker.logEvent("profile_delete_account", null)
            viewModel.launchAsync { viewModel.deleteCustomerData() }
        }
    }
}
