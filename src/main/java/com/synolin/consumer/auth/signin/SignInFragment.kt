package com.synolin.consumer.auth.signin

import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import com.facebook.login.LoginManager
import com.synolin.consumer.R
import com.synolin.consumer.auth.databinding.FragmentSignInBinding
import com.hbb20.CountryCodePicker
import common.applyLegacyPadding
import common.bindValidation
import common.hideKeyboard
import common.setOnEditorActionCallback
import common.setOnFocusChangedCallback
import common.stripLeadingZeros
import org.koin.androidx.viewmodel.ext.android.viewModel
import phone.PhoneNumberFormatter
import app.auth.signin.SignInFragmentArgs
import app.auth.signin.ActionSignInFragmentToVerifyFragment
import app.auth.signin.SignInViewModel
import util.setVisibility

class SignInFragment :
    BaseBindingFragment<FragmentSignInBinding>(FragmentSignInBinding::inflate) {

    companion object {
        const val DEFAULT_INT = 0
    }

    private val viewModel by viewModel<SignInViewModel>()
    private val args by navArgs<SignInFragmentArgs>()
    private val notFoundErrorCode = 404
    private val loginScreenName = "Login"

    override fun getContentLayout(): ConstraintLayout = requireBinding().parentLayout

    override fun getScreenName(): String = loginScreenName

    override fun initArguments() {
        requireBinding().phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.phoneNumber = s.toString().stripLeadingZeros()
            }
        })

        requireBinding().phoneNumberEditText.setOnFocusChangedCallback {
            setUpPhoneValidation()
        }

        requireBinding().phoneNumberEditText.setOnEditorActionCallback {
            validatePhoneNumber()
        }

        requireBinding().phoneNumberEditText.applyLegacyPadding()

        val defaultCountryCode =
            args.countryNameCode ?: viewModel.config.getString("country_code_default")

        requireBinding().run {
            countryCodePicker.setCountryPreference(
                viewModel.config.getString("country_code_preference")
            )

            // A country chosen earlier wins over the default one
            countryCodePicker.setDefaultCountryUsingNameCode(
                if (viewModel.countryNameCode.isNotEmpty()) viewModel.countryNameCode else defaultCountryCode
            )
            countryCodePicker.setExcludedCountries(
                viewModel.config.getString("country_code_excluded")
            )
            countryCodePicker.l()
            countryCodePicker.setOnCountryChangeListener {
                syncCountryCode()
            }
            countryCodePicker.setEditText_registeredCarrierNumber(phoneNumberEditText)
            // The same flag drives isLoading, which initAdapters maps to the sign-in button's
            // enabled state, so the button is enabled only while the number is valid.
            countryCodePicker.setPhoneNumberValidityChangeListener {
                viewModel.apply {
                    isPhoneNumberValid = it
                    isLoading.value = it
                }
            }
        }

        requireBinding().apply {
            // The text watcher is already registered, so this also stores the prefilled number,
            // stripped, in the view model.
            phoneNumberEditText.setText(args.phoneNumber)
        }

        // The default country was applied before the change listener was registered, so the
        // initial selection has to be copied into the view model here.
        syncCountryCode()

        requireBinding().apply {
            // parseBoolean is true only for "true" in any case; any other value, including null,
            // hides the Facebook controls.
            val isSignInWithFacebookEnabled = java.lang.Boolean.parseBoolean(
                viewModel.config.getString("sign_in_with_facebook_enabled")
            )
            setVisibility(
                isSignInWithFacebookEnabled,
                leftSeparator,
                orTextView,
                rightSeparator,
                signInFacebookButton
            )
        }
    }

    override fun initViews() {
        requireBinding().apply {
            signInButton.setOnClickListener {
                submitPhoneNumber()
            }
            // Returning true consumes every touch that reaches the parent layout itself.
            parentLayout.setOnTouchListener { _, _ -> true }
            signInFacebookButton.setOnClickListener {
                viewModel.signInWithFacebook(this@SignInFragment)
            }
        }
    }

    override fun initAdapters() {
        super.initAdapters()
        // A sign-in event from the view model follows the same path as tapping the button.
        viewModel.signInEvent.observe(this) { submitPhoneNumber() }
        viewModel.isLoading.observe(this) { requireBinding().signInButton.isEnabled = it }
    }

    fun syncCountryCode() {
        requireBinding().apply {
            viewModel.phoneCode = countryCodePicker.selectedCountryCode.trim()
            viewModel.countryNameCode = countryCodePicker.selectedCountryNameCode
        }
    }

    private fun submitPhoneNumber() {
        // Spaces are removed so the verify screen receives one unbroken number.
        val phoneNumber =
            PhoneNumberFormatter.getPhoneNumber(viewModel.phoneCode, viewModel.phoneNumber).trim().replace(" ", "")
        val action = ActionSignInFragmentToVerifyFragment(phoneNumber, null, null, null, null, null, null)
        navigator.navigate(action, null)
    }

    fun validatePhoneNumber() {
        // Binding validation first lets the field show its error state before validity is checked.
        setUpPhoneValidation()
        requireBinding().phoneNumberEditText.hideKeyboard()
        if (viewModel.isPhoneNumberValid) {
            val phoneNumber =
                PhoneNumberFormatter.getPhoneNumber(viewModel.phoneCode, viewModel.phoneNumber).trim().replace(" ", "")
            // trySend never suspends; if the channel cannot take the value, the number is dropped
            // and the result is not acted on.
            viewModel.phoneNumberChannel.trySend(phoneNumber).isFailure
        }
    }

    fun setUpPhoneValidation() {
        requireBinding().run {
            phoneNumberEditText.bindValidation(
                phoneNumberLayout,
                getString(R.string.error_wrong_number),
            validator = { viewModel.isPhoneNumberValid }
            )
        }
    }

    override fun isFormEnabled(): Boolean = false

    override fun showError(errorMessage: String?, useDarkColors: Boolean) {
        showSnackbar(errorMessage)
        // Clears any Facebook login so a failed attempt does not leave that session active.
        LoginManager.getInstance().logOut()
    }

    override fun onDestroyView() {
        // Ends any Facebook session when the screen's view goes away.
        LoginManager.getInstance().logOut()
        requireBinding().parentLayout.hideKeyboard()
        super.onDestroyView()
    }
}
