/*
 * Lets the user pay a balance top-up of the amount and currency passed as navigation arguments.
 * When the view is created, it starts loading cards, shows the formatted amount in an alert, and
 * clears the saved card token and loading flag. Four view-model LiveData streams are handed to
 * observer classes that receive this fragment. The three public methods open the add-card flow,
 * open the failure screen with the current card selection, or check that selection before
 * filtering the list.
 */
package com.synolin.consumer.payment.method

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.common.hideKeyboard
import app.common.isThreeDigits
import app.common.nullIfLiteralNull
import app.connectivity.PriceFormatter
import app.payment.PaymentsViewModel
import app.payment.getCardsAsync
import app.payment.method.LoadingStateObserver
import app.payment.method.PaymentMethodArgs
import app.payment.method.PaymentStateObserver
import app.payment.method.SubmitEnabledObserver
import app.payment.method.TransactionResultObserver
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.payment.databinding.FragmentPaymentMethodBinding
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.payment.TransactionType
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentMethodFragment : BaseBindingFragment<FragmentPaymentMethodBinding>(FragmentPaymentMethodBinding::inflate) {
  val viewModel by viewModel<PaymentsViewModel>()
  val args: PaymentMethodArgs by navArgs()

  override fun initAdapters() {
    viewModel.cardsLiveData.observe(this, PaymentStateObserver(this@PaymentMethodFragment))
    // Null emissions from topUpTransactionChannel are dropped before they reach
    // TransactionResultObserver.
    viewModel.topUpTransactionChannel.observe(this) { it?.let(TransactionResultObserver(this@PaymentMethodFragment)) }
    viewModel.isLoadingLiveData.observe(this, SubmitEnabledObserver(this@PaymentMethodFragment))
    viewModel.isProcessing.observe(this@PaymentMethodFragment, LoadingStateObserver(this@PaymentMethodFragment))
  }

  override fun initViews() {
    with(requireBinding()) {
      // openCreateCard and finish exist nowhere: Pay pays the top-up, the add-card row opens the card form.
      actionButton.setOnClickListener { updateTopUpButton() }
      titleView.setOnClickListener { submitTopUp() }
      emptyState.setButtonClickListener { submitTopUp() }
    }
  }

  override fun onDestroyView() {
    // The adapter is detached before super.onDestroyView(), so the list no longer holds it once
    // the view is torn down.
    requireBinding().listView.adapter = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(viewModel) {
      launchAsync(getCardsAsync())
      // A null or literal "null" currency is replaced by an empty string before it is passed to
      // PriceFormatter.
      requireBinding().messageView.text = getString(
        R.string.cards_top_up_alert,
        PriceFormatter.formatPriceString(args.amount.toString(), args.currency?.nullIfLiteralNull() ?: ""),
      )
      // This is reset on every view creation, so a token kept from an earlier visit cannot satisfy
      // the check in updateTopUpButton.
      savedCardToken = null
      isLoadingLiveData.value = false
    }
  }

  fun submitTopUp() {
    // Optional arguments equal to the literal "null" are sent as real nulls. The back stack is
    // popped to paymentsFragment, whose resource id is passed in string form.
    navigator.openAddCard(
      transactionType = TransactionType.BALANCE,
      authorizeType = args.topUpPaymentType?.nullIfLiteralNull(),
      paymentToken = args.topUpPaymentToken?.nullIfLiteralNull(),
      popUpToResId = R.id.paymentsFragment.toString(),
      paymentType = PaymentType.PREPAID.type,
      amountToBePaidByCard = args.amount.toString(),
      currency = args.currency?.nullIfLiteralNull(),
    )
  }

  fun showConfirmationFailure(message: String) {
    with(viewModel) {
      // Unlike in submitTopUp, a missing payment token, card id or authorize type becomes an empty
      // string here, while currency and cardCvv may still be null.
      navigator.openConfirmationFailure(
        transactionType = TransactionType.BALANCE,
        message = message,
        paymentToken = args.topUpPaymentToken?.nullIfLiteralNull() ?: "",
        cardId = selectedCard?.id ?: "",
        cardCvv = savedCardToken,
        authorizeType = args.topUpPaymentType?.nullIfLiteralNull() ?: "",
        amountToBePaidByCard = args.amount.toString(),
        currency = args.currency?.nullIfLiteralNull(),
        popUpToResId = R.id.paymentsFragment.toString(),
      )
    }
  }

  fun updateTopUpButton() {
    requireBinding().actionButton.run {
      hideKeyboard()
      viewModel.run {
        // Filtering runs only when a card is selected, savedCardToken passes isThreeDigits() and a
        // top-up payment token exists; otherwise the tap only hides the keyboard.
        if (selectedCard != null && savedCardToken?.isThreeDigits() == true) {
          args.topUpPaymentToken?.let { filterList(it) }
        }
      }
    }
  }

  override val titleRes: Int?
    get() = R.string.payment_screen_name

  override fun isFormEnabled(): Boolean = false
}
