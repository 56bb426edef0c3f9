/*
 * Reacts to each Resource emitted for a ticket submission by updating the fragment's view model
 * and UI. Loading turns the loading flag on; Success and Failure both turn it off before showing
 * their snackbar, and any other state is ignored. On Success the screen pops back to
 * issueSectionFragment, removing that destination too, and then shows the success message.
 */
package app.reportissue

import androidx.navigation.fragment.findNavController
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.misc.reportissue.issuedetails.IssueDetailsFragment
import kotlin.jvm.internal.Lambda

class IssueDetailsStateObserver(
    val fragment: IssueDetailsFragment
) : Lambda<Unit>(1), Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        val state = resource.state
        if (state is ResourceState.Loading) {
            fragment.viewModel.setLoading(true)
        } else if (state is ResourceState.Success) {
            fragment.viewModel.setLoading(false)
            val ticketType = resource.data as String?
            if (ticketType != null) {
                // The analytics event is sent only when the result carries a ticket type string,
                // e.g. data "bug" yields ticket_type=bug.
                val params = hashMapOf<String, Any?>("ticket_type" to ticketType)
                fragment.tracker.trackCustomEvent("report_issue_submit_send", params)
            }

            fragment.findNavController().popBackStack(R.id.issueSectionFragment, true)
            fragment.showSnackbarRes(R.string.report_issue_success)
        } else if (state is ResourceState.Failure) {
            fragment.viewModel.setLoading(false)
            fragment.showSnackbarRes(R.string.report_issue_fail)
        }
    }
}
