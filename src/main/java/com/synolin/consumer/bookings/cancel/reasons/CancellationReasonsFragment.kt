/*
 * Shows a full-screen list of reasons for cancelling a booking and sends the chosen one. Loading
 * starts once the view exists, and sending starts from the send button. Both run as async blocks
 * on the shared view model. Their results come back through three live values, each bound in
 * initAdapters to a handler given this fragment, which updates the screen.
 */
package com.synolin.consumer.bookings.cancel.reasons

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import bookings.cancel.reasons.CancelResultHandler
import bookings.cancel.reasons.CancellationReasonsFragmentArgs
import bookings.cancel.reasons.CancellationReasonsViewModel
import bookings.cancel.reasons.GetCancellationReasonsAsyncBlock
import bookings.cancel.reasons.ReasonsLoadHandler
import bookings.cancel.reasons.SubmitCancellationReasonAsyncBlock
import bookings.cancel.reasons.SubmitEnabledHandler
import com.synolin.consumer.bookings.databinding.FragmentCancellationReasonsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancellationReasonsFragment : BaseBindingFragment<FragmentCancellationReasonsBinding>(FragmentCancellationReasonsBinding::inflate) {

    override val screenName: String = "cancellation_reasons_main"

    val viewModel: CancellationReasonsViewModel by viewModel()
    private val navArgs: CancellationReasonsFragmentArgs by navArgs()

    override fun initViews() {
        // Closing goes through the activity's back handling rather than leaving the screen
        // directly.
        binding.cancellationReasonsCloseButton.setOnClickListener { activity?.onBackPressed() }

        binding.cancellationReasonsSendButton.setOnClickListener {
            // The cancelled visit's or job's id (nav args id, is_job) names the booking the reason is for.
            viewModel.launchAsync(SubmitCancellationReasonAsyncBlock(viewModel, navArgs.isJob, navArgs.id)::invoke)
        }
    }

    override fun initAdapters() {
        viewModel.submitting
                .observe(this, SubmitEnabledHandler(this))

        viewModel.reasons
                .observe(this, ReasonsLoadHandler(this))

        viewModel.submitResult
                .observe(this, CancelResultHandler(this))
    }

    /**
     * Records every back press as a close tap before returning false.
     */
    override fun onBackPressed(): Boolean {
        tracker.trackEvent("Tap_close", null)

        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // While attached, the window pans under the soft keyboard instead of resizing, so the
        // layout keeps its size when the keyboard opens.
        activity?.window?.apply { setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) }
    }

    override fun onDestroyView() {
        // Dropping the adapter before the view goes away keeps the list from holding its adapter
        // past the view's life.
        binding.reasonsRecyclerView.adapter = null

        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()

        // Puts the window back into resize mode once the fragment leaves, undoing the pan set in
        // onAttach.
        activity?.window?.apply { setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reasons are fetched each time the view is created, including when the view is rebuilt.
        viewModel.launchAsync(GetCancellationReasonsAsyncBlock(viewModel)::invoke)
    }

    override fun isFormEnabled(): Boolean = false

    override fun isActionBarVisible(): Boolean = false

}
