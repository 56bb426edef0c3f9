package address.list

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.getLocalizedText
import app.common.hideKeyboard
import app.reportissue.binding.FragmentIssueDetailsBinding
import bookings.cancel.reasons.CancellationReasonsAdapter
import booking.CancellationReason
import com.synolin.consumer.booking.model.AvailableTime
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.domain.model.address.AddressData
import com.synolin.consumer.domain.model.address.PlacePrediction
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.config.SupportPhoneConfig
import com.synolin.consumer.domain.model.region.FullPackageData
import com.synolin.consumer.misc.reportissue.issuedetails.IssueDetailsFragment
import com.synolin.consumer.shared.complaint.comment.CommentsFragment
import ui.binding.ListWithInputBinding
import ui.list.BookingListAdapter

/**
 * Click listener shared by several lists and screens; [type] picks the action,
 * [first] and [second] hold the view, listener or data that action works on.
 */
@Suppress("UNCHECKED_CAST")
class AddressClickListener(
    val type: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {

    /**
     * This is the date-tab form of type 5, with the tab as first and the adapter as second.
     */
    constructor(adapter: BookingListAdapter, dateTab: ConstraintLayout) : this(5, dateTab, adapter)

    override fun onClick(view: View) {
        // first and second are cast without checks, so a type paired with other argument kinds
        // throws ClassCastException on click.
        when (type) {
            0 -> {
                val root = first as ConstraintLayout
                val adapter = second as AddressAdapter
                // AddressAdapter.onBindViewHolder stores the bound AddressData in the row's tag.
                val address = root.tag as AddressData
                // Taps on non-editable addresses do nothing.
                if (address.isEditable) {
                    adapter.onAddressClick(address)
                }
            }
            1 -> {
                val onPlacePredictionSelectedListener = first as (PlacePrediction) -> Unit
                val placePrediction = second as PlacePrediction
                onPlacePredictionSelectedListener(placePrediction)
            }
            2 -> {
                val availableTimeClickListener = first as (AvailableTime) -> Unit
                val availableTime = second as AvailableTime
                availableTimeClickListener(availableTime)
            }
            3 -> {
                val packageClickListener = first as (FullPackageData) -> Unit
                val fullPackageData = second as FullPackageData
                packageClickListener(fullPackageData)
            }
            4 -> {
                val bookingDetailClickListener = first as (SelectedAvailableDate) -> Unit
                val availableDate = second as SelectedAvailableDate
                bookingDetailClickListener(availableDate)
            }
            5 -> {
                val adapter = second as BookingListAdapter
                val dateTab = first as ConstraintLayout
                val selected = dateTab.tag.toString() ?: adapter.selectedItem
                // The adapter's callback runs before selectedItem changes, then every row is
                // redrawn to show the new selection.
                adapter.onItemSelected(selected)
                adapter.selectedItem = selected
                adapter.notifyDataSetChanged()
            }
            6 -> {
                val reasonView = first as ConstraintLayout
                val adapter = second as CancellationReasonsAdapter
                val reason = reasonView.tag as CancellationReason
                adapter.onReasonSelected(reason)
                adapter.selectedReason = reason
                adapter.notifyDataSetChanged()
                // The keyboard stays open for reasons that need a comment, so the user can type
                // it.
                if (!reason.requiresComment) {
                    reasonView.hideKeyboard()
                }
            }
            7 -> {
                val ratingClickListener = first as (HistoryBookingData) -> Unit
                val historyBookingData = second as HistoryBookingData
                ratingClickListener(historyBookingData)
            }
            8 -> {
                val callback = first as (String, String) -> Unit
                val supportPhone = second as SupportPhoneConfig
                callback(
                    supportPhone.phoneNumber,
                    "help_main_call_%s".format(supportPhone.localizedConfig?.key)
                )
            }
            9 -> {
                val binding = first as FragmentIssueDetailsBinding
                val fragment = second as IssueDetailsFragment
                binding.additionalDetailsEditText.hideKeyboard()
                // The tracking event fires only when the details text is non-empty. The issue is
                // submitted either way.
                if (fragment.binding.additionalDetailsEditText.editableText.toString().isNotEmpty()) {
                    fragment.tracker.track("report_issue_submit_text", null)
                }
                val viewModel = fragment.viewModel
                // The subject is "<issueCode>-<title>". For example, code "A12" with title "Late"
                // gives "A12-Late".
                val subject = "%s-%s".format(
                    fragment.args.issueCode,
                    fragment.args.issue.title?.getLocalizedText()
                )
                viewModel.submitIssue(subject, binding.additionalDetailsEditText.editableText.toString())
            }
            else -> {
                val binding = first as ListWithInputBinding
                val fragment = second as CommentsFragment
                // Surrounding spaces are trimmed, and blank comments are not sent. The keyboard is
                // hidden either way.
                val comment = binding.newCommentEditText.text.toString().trim()
                if (comment.isNotBlank()) {
                    fragment.viewModel.addComment(comment)
                }
                binding.newCommentEditText.hideKeyboard()
            }
        }
    }
}
