/*
 * Runs one queued click, picked by the type code, on the two untyped payloads it holds: 5 selects
 * a date tab in a BookingListAdapter, 6 selects a cancellation reason, 9 submits an issue's
 * details, and any other code sends a comment. Each branch casts first and second to the classes
 * its code expects, so a code paired with other objects throws ClassCastException when onClick
 * runs.
 */
package address.list

import androidx.constraintlayout.widget.ConstraintLayout
import app.common.getLocalizedText
import app.common.hideKeyboard
import com.synolin.consumer.misc.databinding.FragmentIssueDetailsBinding
import bookings.cancel.reasons.CancellationReasonsAdapter
import booking.CancellationReason
import com.synolin.consumer.misc.reportissue.issuedetails.IssueDetailsFragment
import com.synolin.consumer.shared.complaint.comment.CommentsFragment
import com.synolin.consumer.shared.databinding.FragmentCommentsBinding
import ui.list.BookingListAdapter

/**
 * AddressClickListener's clicks that it hands on here: the date tabs (BookingListAdapter.onItemSelected/selectedItem),
 * the cancellation reasons, the issue details' submit and the comment send (the comments screen's send button). No
 * screen makes the other types: the booking rows, the reasons list and the issue details take their own taps.
 */
@Suppress("UNCHECKED_CAST")
class PendingAddressClicks(val type: Int, val first: Any, val second: Any) {
    /**
     * Stores the tab as first and the adapter as second, the order in which branch 5 casts them
     * back.
     */
    constructor(adapter: BookingListAdapter, dateTab: ConstraintLayout) : this(5, dateTab, adapter)

    fun onClick() {
        when (type) {
            5 -> {
                val adapter = second as BookingListAdapter
                val dateTab = first as ConstraintLayout
                val selected = dateTab.tag.toString() ?: adapter.selectedItem
                // The adapter's callback hears the new item before selectedItem is set, and then
                // every tab is rebound against the new selection.
                adapter.onItemSelected(selected)
                adapter.selectedItem = selected
                adapter.notifyDataSetChanged()
            }
            6 -> {
                val reasonView = first as ConstraintLayout
                val adapter = second as CancellationReasonsAdapter
                // The row's tag must be a CancellationReason; the adapter is told, stores it and
                // redraws every row.
                val reason = reasonView.tag as CancellationReason
                adapter.onReasonSelected(reason)
                adapter.selectedReason = reason
                adapter.notifyDataSetChanged()
                // Only a non-custom reason hides the keyboard; a custom one leaves it as it is.
                if (!reason.isCustom) {
                    reasonView.hideKeyboard()
                }
            }
            9 -> {
                val binding = first as FragmentIssueDetailsBinding
                val fragment = second as IssueDetailsFragment
                binding.additionalDetailsEditText.hideKeyboard()
                if (fragment.binding.additionalDetailsEditText.editableText.toString().isNotEmpty()) {
                    fragment.tracker.trackCustomEvent("report_issue_submit_text", null)
                }
                val viewModel = fragment.viewModel
                // The subject is the subcategory and its localized title joined by a dash: 12 and
                // "Late" give "12-Late", and a null title prints as "null".
                val subject = "%s-%s".format(
                    fragment.navArgs.subCategory.subCategory,
                    fragment.navArgs.subCategory.title?.getLocalizedText()
                )
                viewModel.submitIssue(subject, binding.additionalDetailsEditText.editableText.toString())
            }
            else -> {
                val binding = first as FragmentCommentsBinding
                val fragment = second as CommentsFragment
                val comment = binding.input.text.toString().trim()
                // The text is trimmed first, so an empty or whitespace-only comment is not sent,
                // but the keyboard is hidden either way.
                if (comment.isNotBlank()) {
                    fragment.viewModel.addCommentToTicketAsync(comment)
                }
                binding.input.hideKeyboard()
            }
        }
    }
}
