/*
 * Reacts to the state of a newly sent comment. On Success it appends the returned comment to the
 * existing adapter, scrolls to it, clears the input and shows a confirmation. Loading and Failure
 * only toggle the loading flag.
 */
package complaint.comment

import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.ralrolor.SupportTicketCommentData
import com.synolin.consumer.shared.complaint.comment.CommentsFragment

class SendCommentResultHandler(
    private val fragment: CommentsFragment
) : (Resource<SupportTicketCommentData>) -> Unit{
    override fun invoke(resource: Resource<SupportTicketCommentData>) {
        when(resource.state){
            is ResourceState.Loading ->{
                fragment.viewModel.setLoading(true)
            }

            is ResourceState.Success ->{
                fragment.viewModel.setLoading(false)
                resource.data?.let {
                    // Relies on LoadCommentsHandler having set commentsAdapter already. With 3
                    // comments, the new one goes to index 3 and position 3 is notified.
                    fragment.commentsAdapter.comments.add(fragment.commentsAdapter.comments.size, it)
                    fragment.commentsAdapter.notifyItemInserted(fragment.commentsAdapter.comments.size - 1)
                    fragment.requireBinding().recycler.smoothScrollToPosition(fragment.commentsAdapter.itemCount - 1)
                    fragment.requireBinding().input.setText("")
                }
                fragment.showSnackbarRes(stringRes = R.string.report_issue_reply_success)
            }

            is ResourceState.Failure ->{
                fragment.viewModel.setLoading(false)
            }
        }
    }
}
