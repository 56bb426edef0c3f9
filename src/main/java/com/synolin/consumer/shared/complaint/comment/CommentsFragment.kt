/*
 * Shows the comment thread of one support ticket and lets the user post to it. The ticket comes
 * from the navigation arguments. onViewCreated stores it in the view model, starts loading its
 * comments and hides the input container for a closed ticket. The view model's comments and
 * newComment live data feed handler objects that receive this fragment. The submit button's clicks
 * go to an AddressClickListener built with the binding and the fragment.
 */
package com.synolin.consumer.shared.complaint.comment

import address.list.AddressClickListener
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.navigation.fragment.navArgs
import com.synolin.consumer.R
import com.synolin.consumer.shared.databinding.FragmentCommentsBinding
import app.common.setVisibleIf
import app.ui.base.BaseBindingFragment
import complaint.comment.CommentsFragmentArgs
import complaint.comment.CommentsViewModel
import complaint.comment.LoadCommentsHandler
import complaint.comment.SendCommentResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.chat.SupportChatAdapter

class CommentsFragment :
    BaseBindingFragment<FragmentCommentsBinding>(FragmentCommentsBinding::inflate) {

    val viewModel: CommentsViewModel by viewModel()

    lateinit var commentsAdapter: SupportChatAdapter

    override fun isFormEnabled() = false
    /**
     * This value never changes, so isProgressVisible always returns true.
     */
    private val isToolbarEnabled = true


    private val navArgs: CommentsFragmentArgs by navArgs()


    @get:ColorRes
    override val statusBarColor: Int = R.color.white

    /**
     * Override methods
     */
    override fun initViews() {

        requireBinding().apply {
            // The comment is trimmed, a blank one is not sent, and the keyboard is hidden.
            submitButton.setOnClickListener(AddressClickListener(10, this, this@CommentsFragment))
        }
    }

    override fun initAdapters() {

        with(viewModel) {
            comments.observe(this@CommentsFragment, LoadCommentsHandler(this@CommentsFragment))
            newComment.observe(
                this@CommentsFragment,
                SendCommentResultHandler(this@CommentsFragment)
            )

        }
    }

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_gradient_toolbar)
    }

    override val isProgressVisible: Boolean
        get() = isToolbarEnabled

    override fun onDestroyView() {
        // Detaching the adapter before the view is destroyed keeps the recycler from holding it
        // past this view's lifetime.
        requireBinding().recycler.adapter = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is "#" followed by the ticket id, so a ticket with id 42 shows "#42".
        setActionBarTitle("#${navArgs.supportTicketData.id}")
        // The ticket is set before the fetch because the fetch is started right after it on the
        // same view model.
        viewModel.supportTicket = navArgs.supportTicketData
        viewModel.fetchTicketCommentsAsync()
        requireBinding().container.setVisibleIf(!navArgs.supportTicketData.isClosed)
    }
}
