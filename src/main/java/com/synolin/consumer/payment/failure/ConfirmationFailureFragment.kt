package com.synolin.consumer.payment.failure

import androidx.navigation.fragment.navArgs
import app.common.nullIfLiteralNull
import app.payment.confirmation.ConfirmationFailureFragmentArgs
import app.payment.confirmation.ConfirmationFailureHandler
import app.payment.confirmation.ConfirmationFailureViewModel
import app.ui.base.BaseBindingFragment
import app.ui.screens.ButtonsBinding
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.TransactionType
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmationFailureFragment : BaseBindingFragment<ButtonsBinding>(ButtonsBinding::inflate) {

  val viewModel by viewModel<ConfirmationFailureViewModel>()

  val args: ConfirmationFailureFragmentArgs by navArgs()

  override fun initAdapters() {
    // The fragment itself is the lifecycle owner, so the handler receives transaction state until
    // the fragment is destroyed.
    viewModel.transactionState.observe(this@ConfirmationFailureFragment, ConfirmationFailureHandler(this@ConfirmationFailureFragment))
  }

  override fun initViews() {
    with(requireBinding()) {
      leftButton.setOnClickListener { cancelClicked() }
      actionButton.setOnClickListener { changeClicked() }
      rightButton.setOnClickListener { tryAgainClicked() }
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
    // Only booking and balance transactions are tracked. Any other type logs no event.
    if (args.transactionType == TransactionType.BOOKING) {
      tracker.trackEvent("payment_fail")
    } else if (args.transactionType == TransactionType.BALANCE) {
      tracker.trackEvent("top_up_fail")
    }
  }

  override fun isFormEnabled(): Boolean = false

  override fun isToolbarVisible(): Boolean = false
}
