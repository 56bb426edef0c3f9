/*
 * Bottom-sheet dialog that shows a title and body text passed as navigation arguments, and closes
 * when its button is tapped.
 */
package com.synolin.consumer.shared.info

import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingBottomSheetFragment
import args.InfoDialogFragmentArgs
import com.synolin.consumer.shared.databinding.ViewInfoModalBinding

class InfoDialogFragment : BaseBindingBottomSheetFragment<ViewInfoModalBinding>(ViewInfoModalBinding::inflate) {

  override fun initViews() = with(requireBinding()) {
    button.setOnClickListener {
      dismiss()
    }
  }

  override fun setupObservers() = with(requireBinding()) {
    secondText.setText(args.infoText)
    firstText.setText(args.title)
    Unit
  }

  /**
   * Resolved lazily from the fragment arguments on first access, so its later declaration does not
   * matter.
   */
  private val args by navArgs<InfoDialogFragmentArgs>()

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
