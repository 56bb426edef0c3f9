/*
 * Bottom-sheet dialog where the user enters a promo code. The trimmed code goes to a view model
 * shared with the host activity, and then the dialog closes. Both the button and the keyboard
 * editor action submit, but only for non-blank input. The keyboard is hidden on every dismissal.
 */
package com.synolin.consumer.shared.promo

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.common.getLocalizedText
import app.common.getTrimmedText
import app.common.hideKeyboard
import app.common.setOnEditorActionCallback
import app.ui.base.BaseBindingBottomSheetFragment
import com.synolin.consumer.R
import com.synolin.consumer.shared.databinding.ViewAddPromoCodeModalBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import promo.viewmodel.AddPromoCodeViewModel

class AddPromoCodeDialogFragment : BaseBindingBottomSheetFragment<ViewAddPromoCodeModalBinding>(ViewAddPromoCodeModalBinding::inflate) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run in onCreate, before the dialog is built, for the expanded bottom-sheet style to
    // take effect.
    setStyle(STYLE_NORMAL, R.style.styleExpandedBottomSheetDialog)
  }

  override fun initViews() = with(requireBinding()) {
    iconButton.setOnClickListener { dismiss() }

    button.setOnClickListener {
      promoCodeEditText.hideKeyboard()
      viewModel.applyPromoCode(promoCodeEditText.getTrimmedText(), false)
      dismiss()
    }
  }

  override fun setupObservers() = with(requireBinding()) {
    label.text = viewModel.config.getLocalizedConfig("promo_code_add_message").getLocalizedText()

    promoCodeEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Whitespace-only input such as "  " disables the button; nothing here sets its state
        // before the first edit.
        button.isEnabled = !s.toString().isBlank()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    promoCodeEditText.setOnEditorActionCallback {
      // The editor action is not gated by the button's enabled state, so it repeats the blank
      // check; blank input leaves the dialog open.
      if (!promoCodeEditText.getTrimmedText().isBlank()) {
        viewModel.applyPromoCode(promoCodeEditText.getTrimmedText(), false)
        dismiss()
      }
    }
  }

  private val viewModel: AddPromoCodeViewModel by sharedViewModel()

  override fun onDismiss(dialog: DialogInterface) {
    requireBinding().promoCodeEditText.hideKeyboard()
    super.onDismiss(dialog)
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
