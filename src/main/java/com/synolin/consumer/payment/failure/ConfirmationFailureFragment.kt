/*
 * Shows a payment or top-up failure screen whose message and transaction type come from navigation
 * arguments. The Koin view model's transactionState is observed through a FragmentObserver that
 * forwards to a ConfirmationFailureHandler bound to this fragment. Both buttons use
 * ConfirmationFailureClickListener and differ only by the integer passed in. The window gets a red
 * gradient background, and no action bar is shown.
 */
package com.synolin.consumer.payment.failure

import androidx.navigation.fragment.navArgs
import app.common.nullIfLiteralNull
import app.payment.confirmation.ConfirmationFailureFragmentArgs
import app.payment.confirmation.ConfirmationFailureClickListener
import app.payment.confirmation.ConfirmationFailureHandler
import app.payment.confirmation.ConfirmationFailureViewModel
import app.ui.base.BaseBindingFragment
import app.ui.bindings.FragmentObserver
import com.synolin.consumer.payment.databinding.FragmentConfirmationFailureBinding
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.TransactionType
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmationFailureFragment : BaseBindingFragment<FragmentConfirmationFailureBinding>(FragmentConfirmationFailureBinding::inflate) {

  companion object {
    const val initialFlag = 0
  }

  val viewModel by viewModel<ConfirmationFailureViewModel>()

  val args: ConfirmationFailureFragmentArgs by navArgs()

  override fun initAdapters() {
    viewModel.transactionState.observe(this@ConfirmationFailureFragment, FragmentObserver(0, ConfirmationFailureHandler(this@ConfirmationFailureFragment)))
  }

  override fun initViews() {
    with(requireBinding()) {
      // Cancel and Try again; change card has no action anywhere, so the screen has no such button.
      firstButton.setOnClickListener(ConfirmationFailureClickListener(this@ConfirmationFailureFragment, 0))
      // This is the same listener type as the first button, and the second argument is the only
      // thing that tells the two buttons apart.
      secondButton.setOnClickListener(ConfirmationFailureClickListener(this@ConfirmationFailureFragment, 1))
    }
  }

  override fun applyLightWindowStyle() {
    applyWindowBackground(R.drawable.background_gradient_red)
  }

  override fun initArguments() {
    // The raw message is shown only when it is not the literal "null"
    args.message?.nullIfLiteralNull()?.let {
      requireBinding().titleView.text = args.message
    }
  }

  override fun trackScreen() {
    // Only BOOKING and BALANCE send an event, so any other transaction type records nothing for
    // this screen.
    if (args.transactionType == TransactionType.BOOKING) {
      tracker.trackEvent("payment_fail", null)
    } else if (args.transactionType == TransactionType.BALANCE) {
      tracker.trackEvent("top_up_fail", null)
    }
  }

  override fun isFormEnabled(): Boolean = false

  override fun isActionBarVisible(): Boolean = false
}
