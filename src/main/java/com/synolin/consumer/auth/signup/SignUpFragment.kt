/*
 * A sign-up form that mirrors its inputs into SignUpViewModel and submits a normalized phone
 * number for code verification. Each edit stores the trimmed field value in the view model and
 * asks it to recompute validity, which is observed to enable the submit button. The country picker
 * supplies dialCode and countryNameCode, and its phone-validity callback sets termsAccepted.
 * Losing focus validates one field, while submit validates all of them and then sends the number
 * to verifyCodeActor. In initViews the picker is set up and reset before the initial values are
 * read, and the fields are prefilled after their watchers are attached so the view model receives
 * those values.
 */
package com.synolin.consumer.auth.signup

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.auth.databinding.FragmentSignUpBinding
import app.common.applyLegacyPadding
import app.common.bindValidation
import app.common.getLocalizedText
import app.common.hideKeyboard
import app.common.isValidName
import app.common.isValidUrl
import app.common.nullIfLiteralNull
import app.common.setOnEditorActionCallback
import app.common.setOnFocusChangedCallback
import app.common.setVisibleIf
import app.common.stripLeadingZeros
import app.connectivity.PriceFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signup.SetButtonEnabledAction
import app.signup.SignUpClickListener
import app.ui.bindings.FragmentObserver
import app.signup.SignUpFragmentArgs
import app.signup.SignUpResultHandler
import app.signup.SignUpViewModel

class SignUpFragment : BaseBindingFragment<FragmentSignUpBinding>(
    bindingInflater = FragmentSignUpBinding::inflate
) {

    val args: SignUpFragmentArgs by navArgs()
    val viewModel: SignUpViewModel by viewModel()

    override fun isFormEnabled() = false

    override fun getContentLayout() = binding.parentLayout

    override fun initListeners() {
        with(binding) {
            // The sign-up and terms buttons share the SignUpClickListener type and are told apart
            // only by the integer argument.
            signUpButton.setOnClickListener(SignUpClickListener(this@SignUpFragment, 0))
            // Touching outside the inputs dismisses the keyboard
            parentLayout.setOnTouchListener { view, _ ->
                view.hideKeyboard()
                // Returning false leaves the touch unconsumed, so the layout's normal touch
                // handling still runs after the keyboard is hidden.
                false
            }
            termsButton.setOnClickListener(SignUpClickListener(this@SignUpFragment, 1))
            policyButton.setOnClickListener {
                // This is the same localized URL that decides whether this button is visible in
                // onViewCreated.
                navigator.openWebView(
                    viewModel.config.getLocalizedConfig("url_privacy_policy").getLocalizedText()
                )
            }
        }
    }

    override fun initViews() {
        with(binding) {
            emailEditText.setOnFocusChangedCallback { validateEmail() }
            firstNameEditText.setOnFocusChangedCallback { validateFirstName() }
            lastNameEditText.setOnFocusChangedCallback { validateLastName() }
            phoneNumberEditText.setOnFocusChangedCallback { validatePhoneNumber() }
            emailEditText.doAfterTextChanged {
                viewModel.email = (it?.toString() ?: "").trim()
                viewModel.updateFormValidity()
            }
            firstNameEditText.doAfterTextChanged {
                viewModel.firstName = (it?.toString() ?: "").trim()
                viewModel.updateFormValidity()
            }
            lastNameEditText.doAfterTextChanged {
                viewModel.lastName = (it?.toString() ?: "").trim()
                viewModel.updateFormValidity()
            }
            phoneNumberEditText.doAfterTextChanged {
                // This watcher neither trims nor calls updateFormValidity, because phone validity
                // reaches the view model through the picker listener below.
                viewModel.phoneNumber = (it?.toString() ?: "").stripLeadingZeros()
            }
            phoneNumberEditText.setOnEditorActionCallback {
                submit()
            }

            // An existing view-model country takes priority, then the country from args, then the
            // configured default.
            val preferredCountry = args.countryNameCode ?: viewModel.config.getRawString(
                "country_code_default"
            )
            countryCodePicker.setCountryPreference(viewModel.config.getRawString(
                "country_code_preference"
            ))
            countryCodePicker.setDefaultCountryUsingNameCode(
                viewModel.countryNameCode.takeIf { it.isNotEmpty() } ?: preferredCountry
            )
            countryCodePicker.setExcludedCountries(viewModel.config.getRawString(
                "country_code_excluded"
            ))
            // Applies the default set above, so the selection read by updateCountryCodes reflects
            // it.
            countryCodePicker.resetToDefaultCountry()
            countryCodePicker.setOnCountryChangeListener { updateCountryCodes() }
            // Registering the field lets the picker judge the number against the selected country
            // and report through the validity listener.
            countryCodePicker.registerCarrierNumberEditText(phoneNumberEditText)
            countryCodePicker.setPhoneNumberValidityChangeListener { isValidNumber ->
                viewModel.termsAccepted = isValidNumber
                viewModel.updateFormValidity()
            }
            // Seeds dialCode and countryNameCode from the initial selection, not only from later
            // changes.
            updateCountryCodes()

            // These setText calls fire the watchers above, copying the prefilled values into the
            // view model.
            emailEditText.setText(args.email)
            firstNameEditText.setText(args.firstName)
            lastNameEditText.setText(args.lastName)
            phoneNumberEditText.setText(args.phoneNumber)
            // This overwrites the email set by the watcher with args.email after
            // nullIfLiteralNull, so a null argument becomes "".
            viewModel.email = (args.email?.nullIfLiteralNull() ?: "").trim()
            viewModel.updateFormValidity()
        }
    }

    override fun initAdapters() {
        viewModel.verifyCodeResult.observe(
            this, FragmentObserver(0, SignUpResultHandler(this))
        )
        viewModel.isFormValid.observe(this) {
            // Each emitted validity value is handed to a new SetButtonEnabledAction for this
            // fragment.
            SetButtonEnabledAction(this)(it)
        }
    }

    /**
     * Any signUpMethod other than "facebook", including null, is tracked as the phone sign-up
     * screen.
     */
    override fun trackScreen() = tracker.trackScreen(
        when (args.signUpMethod) {
            "facebook" -> "Sign_Up_FB"
            else -> "Sign_Up_Phone"
        }
    )

    private fun updateCountryCodes() {
        with(binding) {
            viewModel.dialCode = countryCodePicker.selectedCountryCode.trim()
            viewModel.countryNameCode = countryCodePicker.selectedCountryNameCode
        }
    }

    /**
     * All four validations run first so every invalid field shows its error at once, even if
     * submission is then skipped.
     */
    fun submit() = with(viewModel) {
        validateEmail()
        validateFirstName()
        validateLastName()
        validatePhoneNumber()
        binding.phoneNumberEditText.hideKeyboard()

        // The condition repeats the per-field checks, and for the phone it relies only on
        // termsAccepted.
        if (
            !email.isBlank() &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
                termsAccepted &&
                firstName.isValidName() &&
                    lastName.isValidName()
        ) {
            // Passes the normalized international number on to the sign-up flow
            verifyCodeActor.trySend(
                PriceFormatter.formatPhoneNumber(
                    dialCode,
                    phoneNumber
                ).trim().replace(" ", "")
            )
        }
    }

    private fun validateEmail() = with(binding) {
        emailEditText.bindValidation(
            emailLayout, getString(R.string.error_wrong_email)
        ) { _ ->
            val strippedText = viewModel.email

            !strippedText.isBlank() && Patterns.EMAIL_ADDRESS.matcher(strippedText).matches()
        }
    }

    private fun validateFirstName() = with(binding) {
        firstNameEditText.bindValidation(
            firstNameLayout, getString(R.string.error_wrong_name)
        ) { _ -> viewModel.firstName.isValidName()
        }
    }

    private fun validateLastName() = with(binding) {
        lastNameEditText.bindValidation(
            lastNameLayout, getString(R.string.error_wrong_name)
        ) { _ ->  viewModel.lastName.isValidName()
        }
    }

    private fun validatePhoneNumber() = with(binding) {
        phoneNumberEditText.bindValidation(
            phoneNumberLayout, getString(R.string.error_wrong_number)
        ) { viewModel.termsAccepted }
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the binding is still available, before super tears down the
        // view.
        binding.parentLayout.hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            emailEditText.applyLegacyPadding()
            firstNameEditText.applyLegacyPadding()
            lastNameEditText.applyLegacyPadding()
            phoneNumberEditText.applyLegacyPadding()

            // Each link button is shown only if its localized URL passes isValidUrl. The "and"
            // text needs both URLs, and the info text needs at least one.
            policyButton.setVisibleIf(
                viewModel.config.getLocalizedConfig("url_privacy_policy").getLocalizedText().isValidUrl()
            )

            termsButton.setVisibleIf(
                viewModel.config.getTermsAndConditionsUrl().getLocalizedText().isValidUrl()
            )
            andTextView.setVisibleIf(
                viewModel.config.getLocalizedConfig("url_privacy_policy").getLocalizedText().isValidUrl() &&
                    viewModel.config.getTermsAndConditionsUrl().getLocalizedText().isValidUrl()
            )
            infoTextView.setVisibleIf(
                viewModel.config.getLocalizedConfig("url_privacy_policy").getLocalizedText().isValidUrl()
                    ||
                    viewModel.config.getTermsAndConditionsUrl().getLocalizedText().isValidUrl()
            )
        }
    }

    companion object { const val CLASS_INIT = 0 }
}
