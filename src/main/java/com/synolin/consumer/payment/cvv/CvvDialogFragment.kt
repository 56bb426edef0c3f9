/*
 * Shows a bottom sheet inflated from ButtonConstraintBinding whose action button simply dismisses
 * the sheet.
 */
package com.synolin.consumer.payment.cvv

import app.ui.base.BaseBindingBottomSheetFragment
import app.ui.screens.ButtonConstraintBinding

class CvvDialogFragment :
  BaseBindingBottomSheetFragment<ButtonConstraintBinding>(ButtonConstraintBinding::inflate) {
  override fun initViews() {
    requireBinding().actionButton.setOnClickListener { dismiss() }
  }
}
