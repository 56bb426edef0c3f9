/*
 * Shows a screen for submitting an issue about one chosen subcategory. onViewCreated passes the
 * subcategory and visit id from the navigation arguments to the view model. initArguments displays
 * the subcategory's localized title and HTML message. The submit button sends that title as the
 * subject and the typed text as the message. Submission status updates go to an
 * IssueDetailsStateObserver. The cancel menu action leaves the report flow.
 */
package com.synolin.consumer.misc.reportissue.issuedetails

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.getLocalizedText
import app.common.setHtmlText
import app.reportissue.IssueDetailsFragmentArgs
import app.reportissue.IssueDetailsStateObserver
import app.reportissue.IssueDetailsViewModel
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.misc.databinding.FragmentIssueDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class IssueDetailsFragment :
    BaseBindingFragment<FragmentIssueDetailsBinding>(FragmentIssueDetailsBinding::inflate) {

    /**
     * Koin resolves the view model lazily, and the viewModel getter below is the single access
     * point.
     */
    private val viewModelLazy = viewModel<IssueDetailsViewModel>()
    val navArgs by navArgs<IssueDetailsFragmentArgs>()

    override fun isFormEnabled() = false
    override val titleRes = R.string.bookings_report_issue
    override val screenName = "report_issue_submit"

    override fun initAdapters() {
        // Each submitStatus value is passed to an IssueDetailsStateObserver built around this
        // fragment.
        viewModel.submitStatus.observe(
            this,
            IssueDetailsStateObserver(this)::invoke
        )
    }

    override fun initViews() {
        requireBinding().run {
            submitTicketButton.setOnClickListener {
                // If the subcategory has no title, the subject becomes an empty string, so
                // submitIssue never receives null.
                viewModel.submitIssue(
                    subject = navArgs.subCategory.title
                        ?.getLocalizedText()
                        .orEmpty(),
                    message = additionalDetailsEditText
                        .text
                        .toString()
                )
            }
        }
    }

    override fun initArguments() {
        requireBinding().run {
            navArgs.subCategory.run {
                issueTitleTextView.text = title?.getLocalizedText()
                issueInfoTextView.setHtmlText(message?.getLocalizedText())
            }
        }
    }

    override fun onNavigateBack() {
        // This only logs an analytics event and does not navigate.
        tracker.trackEvent("report_issue_submit_back", null)
    }

    val viewModel: IssueDetailsViewModel get() = viewModelLazy.value

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
        inflater.inflate(R.menu.report_issue, menu)

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.cancel_action -> {
                tracker.trackEvent("report_issue_submit_cancel", null)
                // Passing true makes the pop inclusive, so issueSectionFragment is removed along
                // with everything above it. Returning true marks the item as handled.
                findNavController()
                    .popBackStack(
                        R.id.issueSectionFragment,
                        true
                    )
                true
            }
            else -> false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the cancel action does not
        // appear.
        setHasOptionsMenu(true)

        viewModel.run {
            // These are stored on the view model so that a later submitIssue call refers to this
            // subcategory and visit.
            selectedSubCategory = navArgs.subCategory
            orderId = navArgs.visitId
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
