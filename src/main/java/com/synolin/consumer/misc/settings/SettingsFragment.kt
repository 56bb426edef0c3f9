package com.synolin.consumer.misc.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.misc.databinding.FragmentSettingsBinding
import app.common.setVisibleIf
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.ApiUrlRadioListener
import app.settings.SettingsViewModel
import support.ServiceLocator

/** Fragment for choosing the API base URL and showing the device push token */
class SettingsFragment : BaseBindingFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

  companion object {

    private const val initialIndex = 0
  }

  /** ViewModel for this screen */
  val viewModel by viewModel<SettingsViewModel>()

  /** Title for this screen */
  override val titleRes = R.string.settings_screen_name

  override fun initArguments() {
    requireBinding().customUrlEditText.addTextChangedListener(object : TextWatcher {

      override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
      }

      // Text ending in '/' is stored as typed and anything else gets one slash appended, so "abc"
      // is stored as "abc/" and an empty field as "/".
      override fun afterTextChanged(editable: Editable?) {
        // The base URL always has to end with a slash
        if (editable.toString().lastOrNull() == '/') {
          viewModel.setBaseUrl(editable.toString())
        } else {
          viewModel.setBaseUrl(editable.toString() + "/")
        }
      }
    })
  }

  override fun initViews() {
    requireBinding().devicePushTokenView.copyButton.setOnClickListener { viewModel.copyToken() }
    requireBinding().applyButton.setOnClickListener { openNewFlowSession() }
  }

  private fun openNewFlowSession() {
    // (The first commit also passed a stored scheduler service index to navigate() and reset a
    // scheduler URL for dev base URLs: this app keeps no scheduler service, so both are left out.)
    viewModel.navigate()
  }

  override fun isFormEnabled(): Boolean = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = requireBinding()

    // The listener is registered before the initial radioGroup.check below, so that first check
    // also reaches it.
    binding.radioGroup.setOnCheckedChangeListener(ApiUrlRadioListener(binding, this))

    val baseUrl = viewModel.baseUrl

    requireBinding().apply {
      viewModel.setBaseUrl(baseUrl)
      // Matching is exact string equality, so a URL that differs from a preset even by a trailing
      // slash selects the custom button and is copied into the edit text.
      when (baseUrl) {
        ServiceLocator.resolveService().resourceProvider.getString(R.string.api_base_url_dev) ->
          radioGroup.check(devRadioButton.id)
        ServiceLocator.resolveService().resourceProvider.getString(R.string.api_base_url_staging) ->
          radioGroup.check(stagingRadioButton.id)
        ServiceLocator.resolveService().resourceProvider.getString(R.string.api_base_url) ->
          radioGroup.check(liveRadioButton.id)
        else -> {
          radioGroup.check(customRadioButton.id)
          customUrlEditText.setText(baseUrl)
        }
      }
    }

    requireBinding().devicePushTokenView.run {
      // A blank token, empty or whitespace only, hides the whole token view.
      root.setVisibleIf(!viewModel.pushToken.isBlank())
      devicePushToken.text = viewModel.pushToken
    }
  }
}
