/*
 * Turns the comments list state into UI. Loading and Failure only toggle the view model's loading
 * flag. Success builds a new SupportChatAdapter from the public comments, attaches it to the
 * fragment's recycler and scrolls to the last row. The fragment's commentsAdapter field set here
 * is the one SendCommentResultHandler later appends to.
 */
package complaint.comment

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.domain.model.ralrolor.SupportTicketCommentData
import com.synolin.consumer.shared.complaint.comment.CommentsFragment
import ui.chat.SupportChatAdapter

class LoadCommentsHandler(
    private val fragment: CommentsFragment
) : (Resource<List<SupportTicketCommentData>>) -> Unit{
    override fun invoke(resource: Resource<List<SupportTicketCommentData>>) {
        when(resource.state){
            is ResourceState.Loading ->{
                fragment.viewModel.setLoading(true)
            }

            is ResourceState.Success ->{
                fragment.viewModel.setLoading(false)
                resource.data?.let { it ->
                    // Private comments are hidden; the list arrives newest first, so flip it for display.
                    val displayComments = it.filter{ comment -> comment.`private` != true}.reversed().toMutableList()
                    fragment.commentsAdapter = SupportChatAdapter(displayComments, fragment.viewModel.adminId, fragment.viewModel.let { viewModel -> viewModel.getTimeZone(viewModel.sessionState.currentCurrency.orEmpty()).orEmpty() })
                    fragment.requireBinding().recycler.adapter = fragment.commentsAdapter
                    fragment.requireBinding().recycler.layoutManager = LinearLayoutManager(fragment.requireContext())
                    fragment.requireBinding().recycler.smoothScrollToPosition(fragment.commentsAdapter.itemCount - 1)
                }
            }

            is ResourceState.Failure ->{
                fragment.viewModel.setLoading(false)
            }
        }
    }
}
