/*
 * Shows the legal screen with two rows, terms and conditions and privacy policy, each labelled
 * from string resources and visible only when its localized URL from the view model's config
 * passes isValidUrl. Tapping a row's button opens that URL in a web view through navigator. The
 * config is read again on each click, so the web view gets the URL current at tap time.
 */
package com.synolin.consumer.profile.legal

import app.common.getLocalizedText
import app.common.isValidUrl
import app.common.setVisibleIf
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.profile.databinding.FragmentLegalBinding
import legal.ui.LegalViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LegalFragment : BaseBindingFragment<FragmentLegalBinding>(FragmentLegalBinding::inflate) {
    override val titleRes: Int = R.string.profile_legal

    private val viewModel: LegalViewModel by viewModel()

    override fun isFormEnabled() = false

    override fun initViews() {
        requireBinding().includeTaC.button.setOnClickListener {
            val uri = viewModel.config.getTermsAndConditionsUrl()
            navigator.openWebView(uri.getLocalizedText())
        }
        requireBinding().includePrivacyPolicy.button.setOnClickListener {
            // The privacy URL comes from the generic getLocalizedConfig under the key
            // "url_privacy_policy"; the same key is used for visibility in initArguments, so both
            // must change together.
            val uri = viewModel.config.getLocalizedConfig("url_privacy_policy")
            navigator.openWebView(uri.getLocalizedText())
        }
    }

    override fun initArguments() {
        requireBinding().includeTaC.label.text = getString(R.string.legal_terms)
        requireBinding().includePrivacyPolicy.label.text = getString(R.string.legal_privacy)

        requireBinding().includeTaC.root.setVisibleIf(viewModel.config.getTermsAndConditionsUrl().getLocalizedText().isValidUrl())
        requireBinding().includePrivacyPolicy.root.setVisibleIf(viewModel.config.getLocalizedConfig("url_privacy_policy").getLocalizedText().isValidUrl())
    }
}
