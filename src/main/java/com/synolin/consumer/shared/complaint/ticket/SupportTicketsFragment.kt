/*
 * Shows the user's support tickets from a view model shared with the host activity. When the view
 * is created, it launches a ticket fetch through the view model, and each tickets update goes to
 * TicketsStateObserver. The recycler's adapter is detached when the view is torn down.
 */
package com.synolin.consumer.shared.complaint.ticket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.shared.databinding.FragmentTicketsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import support.tickets.FetchSupportTicketsAsyncCoroutine
import support.tickets.RalroLorSupportTicketsViewModel
import support.tickets.TicketsStateObserver

class SupportTicketsFragment : BaseBindingFragment<FragmentTicketsBinding>(FragmentTicketsBinding::inflate) {

  override val screenName = "support_messages_main"

  override val titleRes = R.string.tickets_screen_title

  override fun isFormEnabled() = false

  val viewModel: RalroLorSupportTicketsViewModel by sharedViewModel()

  override fun initAdapters() {
    viewModel.tickets.observe(
      this,
      Observer(TicketsStateObserver(this))
    )
  }

  override fun onNavigateBack() {
    tracker.trackEvent("Support_messages_main_back", null)
  }

  override fun onDestroyView() {
    // The adapter is dropped from the recycler before the base class tears the view down.
    requireBinding().recycler.adapter = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(viewModel) {
      // A signed-out session launches no fetch.
      if (sessionState.isLoggedIn) {
        launchAsync(FetchSupportTicketsAsyncCoroutine(this)::invoke)
      }
    }
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
