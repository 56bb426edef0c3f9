/*
 * Builds the second report-issue screen for the category passed in navigation arguments. It shows
 * the category's localized title and lists its branches, and each selection goes to
 * IssueSubCategorySelectedHandler. A menu cancel action leaves the flow and records a tracking
 * event.
 */
package com.synolin.consumer.misc.reportissue.issuesubsection

import adapter.list.MultiTypeAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.misc.databinding.FragmentIssueSubsectionBinding
import app.common.getLocalizedText
import issue.subsection.IssueSubCategorySelectedHandler
import issue.subsection.IssueSubSectionFragmentArgs

class IssueSubSectionFragment :
    BaseBindingFragment<FragmentIssueSubsectionBinding>(FragmentIssueSubsectionBinding::inflate) {
    val navArgs by navArgs<IssueSubSectionFragmentArgs>()

    override val titleRes: Int = R.string.bookings_report_issue

    override fun onDestroyView() {
        // Lets the RecyclerView drop the handler that references this fragment once the view is
        // gone.
        binding.subIssueRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun isFormEnabled(): Boolean = false
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.report_issue, menu)
    }

    /**
     * Only cancel_action is consumed; false leaves other items to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.cancel_action -> {
                // Passing true also pops issueSectionFragment itself, so the whole flow back to
                // its first screen is left at once.
                findNavController().popBackStack(R.id.issueSectionFragment, true)
                tracker.trackEvent("report_issue_submit_cancel", null)
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the cancel action never appears.
        setHasOptionsMenu(true)
        val category = navArgs.category

        // A null title leaves the header text empty.
        binding.issueTitleTextView.text = category.title?.getLocalizedText()

        // Null branches leave the list with no adapter; an empty list still gets one with no rows.
        category.branches?.let { subCategories ->
            binding.subIssueRecyclerView.apply {
                adapter = MultiTypeAdapter(
                    subCategories,
                    IssueSubCategorySelectedHandler(this@IssueSubSectionFragment),
                    4
                )
                layoutManager = LinearLayoutManager(requireContext())
            }
        }

    }
}
