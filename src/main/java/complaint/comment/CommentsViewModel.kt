/*
 * Holds the comments for one support ticket and sends new ones. The screen sets supportTicket
 * first, and both fetchTicketComments and addCommentToTicket read its id. Each posts Loading and
 * then either Success or Error to comments or newComment, and observers react to those states.
 */
package complaint.comment

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.ralrolor.CreateSupportCommentBody
import com.synolin.consumer.domain.model.ralrolor.SupportTicketCommentData
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import usecase.RalroLorUseCase

class CommentsViewModel(
    private val ralroLorUseCase: RalroLorUseCase
) : BaseViewModel() {


    var supportTicket: SupportTicketData? = null
    val comments = MutableLiveData<Resource<List<SupportTicketCommentData>>>()
    val newComment = MutableLiveData<Resource<SupportTicketCommentData>>()
    /**
     * The admin id comes from the config string. A missing or non-numeric value falls back to the
     * built-in id.
     */
    val adminId = config.getRawString("fresh_desk_admin_id").toLongOrNull() ?: 80008021516L

    // Comments are queued here and posted one after another.
    private val addCommentToTicketActor = createFlow<String> {
        addCommentToTicket(it)
    }

    fun fetchTicketCommentsAsync() {
        launchAsync {
            fetchTicketComments()
        }
    }

    fun addCommentToTicketAsync(comment: String) {
        launchAsync {
            addCommentToTicketActor.trySend(comment).isFailure
        }
    }

    @VisibleForTesting
    suspend fun addCommentToTicket(comment : String){
        newComment.postLoading()

        return try {
            // Without a ticket the id becomes an empty string and the call still goes ahead; any
            // exception it throws ends in postError.
            val ticketId = supportTicket?.id?.toString() ?: ""
            val body = CreateSupportCommentBody(comment)
            val addedComment = ralroLorUseCase.addComment(ticketId, body)
            newComment.postSuccess(addedComment)
        } catch (e: Exception) {
            newComment.postError(e.getErrorMessage())
        }
    }

    @VisibleForTesting
    suspend fun fetchTicketComments(){
        comments.postLoading()

        return try {
            val ticketId = supportTicket?.id ?: 0L

            // Fetched comments are reversed, and the ticket itself, as comment data, is appended
            // last. For example, fetched [a, b] gives [b, a, ticket].
            val result = ralroLorUseCase.fetchComments(ticketId).reversed().toMutableList()

            val firstComment =  supportTicket?.toCommentData()

            if (firstComment != null)
                result.add(firstComment)

            comments.postSuccess(result)
        } catch (e: Exception) {
            comments.postError(e.getErrorMessage())
        }
    }


}
