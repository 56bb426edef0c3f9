/*
 * Shows support-ticket comments as chat bubbles. getItemViewType picks a start bubble for the
 * current user's comments and an end bubble for everyone else's. onCreateViewHolder inflates the
 * matching layout and checks that its required child views exist. onBindViewHolder fills in the
 * body text and the formatted creation time, then stores the comment as the row's tag.
 */
package ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.ralrolor.SupportTicketCommentData
import app.common.formatUtcToZone
import ui.binding.TwoTextBinding
import ui.binding.TwoTextCardBinding

/**
 * Reads comments directly on every count and bind, so callers that change the list must send the
 * matching notify call.
 */
class SupportChatAdapter(
    val comments: MutableList<SupportTicketCommentData>,
    val userId: Long,
    val appId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Get the item count in the comments list
    override fun getItemCount() = comments.size

    /**
     * Example: with userId 42, a comment by 42 gives 0 (start); a comment by 7 or with a null
     * userId gives 1 (end).
     */
    override fun getItemViewType(position: Int): Int {
        // Return the type of ViewHolder to be used based on userId
        return if (comments[position].userId != null && comments[position].userId == userId) {
            TYPE_START_BUBBLE
        } else {
            TYPE_END_BUBBLE
        }
    }

    // Bind the data to the ViewHolder based on the type of the item
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a StartBubbleViewHolder for exactly
        // this view type.
        if (holder.itemViewType == TYPE_START_BUBBLE) {
            // Bind data to StartBubbleViewHolder
            val startBubbleViewHolder = holder as StartBubbleViewHolder
            val comment = comments[position]
            with(startBubbleViewHolder.binding) {
                bodyText.text = comment.bodyText
                // A null createdAt sets the text to null, clearing any time left over from a
                // recycled row.
                titleText.text = comment.createdAt?.let { formatUtcToZone(it, startBubbleViewHolder.appId) }
                root.tag = comment
            }
        } else {
            // Bind data to EndBubbleViewHolder
            val endBubbleViewHolder = holder as EndBubbleViewHolder
            val comment = comments[position]
            with(endBubbleViewHolder.binding) {
                secondText.text = comment.bodyText

                firstText.text = comment.createdAt?.let { formatUtcToZone(it, endBubbleViewHolder.appId) }
                root.tag = comment
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Starts as the date view's id, so it is what gets reported when the date lookup fails;
        // the other branches overwrite it.
        var missingViewId = R.id.commentDateTextView
        if (viewType == TYPE_START_BUBBLE) {
            // Inflate the layout for StartBubbleViewHolder
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_chat_start_bubble, parent, false)
            // checking whether we can bind data / not.
            if (ViewBindings.findChildViewById<CardView>(itemView, R.id.authorCardView) != null) {
                if (ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.authorImageView) != null) {
                    val dateView =
                        ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.commentDateTextView)
                    if (dateView != null) {
                        val textView =
                            ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.commentTextView)
                        if (textView != null) {
                            val startBubbleBinding =
                                TwoTextCardBinding(itemView as ConstraintLayout, dateView, textView)
                            return StartBubbleViewHolder(startBubbleBinding, appId)
                        }
                        missingViewId = R.id.commentTextView
                    }
                } else {
                    missingViewId = R.id.authorImageView
                }
            } else {
                missingViewId = R.id.authorCardView
            }
            // The message names the first missing view in check order: card, image, date, then
            // text.
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingViewId)
            )
        }
        // Inflate the layout for EndBubbleViewHolder
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_chat_end_bubble, parent, false)
        // checking whether we can bind data / not.
        val dateView = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.commentDateTextView)
        if (dateView != null) {
            val textView = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.commentTextView)
            if (textView != null) {
                // The end layout requires only the date and text views.
                val endBubbleBinding = TwoTextBinding(itemView as ConstraintLayout, dateView, textView)
                return EndBubbleViewHolder(endBubbleBinding, appId)
            }
            missingViewId = R.id.commentTextView
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingViewId)
        )
    }

    companion object {
        const val TYPE_START_BUBBLE = 0
        const val TYPE_END_BUBBLE = 1
    }
}
