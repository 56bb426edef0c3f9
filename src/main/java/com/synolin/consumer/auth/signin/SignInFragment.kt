/*
 * Runs a phone-number sign-in screen in which a country picker decides whether the typed number is
 * valid and the number is then handed to the view model's verifyCodeActor. initArguments keeps the
 * view model's phoneNumber, phoneCode, countryNameCode and isPhoneNumberValid in step with the
 * field and picker, sets up the picker from config keys and shows the Facebook views only when
 * config enables them. validatePhoneNumber and submitPhoneNumber join phoneCode and phoneNumber
 * into one string with the spaces removed. initAdapters observes verifyCodeResult and isLoading to
 * handle results and button state. The Facebook session is logged out both on error and when the
 * view is destroyed.
 */
package com.synolin.consumer.auth.signin

import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import app.base.fragment.BaseBindingFragment
import com.facebook.login.LoginManager
import com.synolin.consumer.R
import com.synolin.consumer.auth.databinding.FragmentSignInBinding
import com.hbb20.CountryCodePicker
import app.common.applyLegacyPadding
import app.common.bindValidation
import app.common.hideKeyboard
import app.common.setOnEditorActionCallback
import app.common.setOnFocusChangedCallback
import app.common.stripLeadingZeros
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.connectivity.PriceFormatter
import app.auth.signin.SignInFragmentArgs
import app.auth.signin.ActionSignInFragmentToVerifyFragment
import app.auth.signin.HandleSignInResult
import app.auth.signin.SetButtonEnabled
import app.auth.signin.SignInViewModel
import app.common.setVisible as setVisibility
import app.ui.bindings.FragmentObserver

class SignInFragment :
    BaseBindingFragment<FragmentSignInBinding>(FragmentSignInBinding::inflate) {

    companion object {

        const val CLASS_INIT = 0
        const val DEFAULT_INT = 0
    }

    val viewModel by viewModel<SignInViewModel>()
    private val args by navArgs<SignInFragmentArgs>()
    val notFoundErrorCode = 404
    private val loginScreenName = "Login"

    override fun getContentLayout(): ConstraintLayout = requireBinding().parentLayout

    override val screenName: String = loginScreenName

    override fun initArguments() {
        requireBinding().phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so viewModel.phoneNumber always holds the current field
                // text, passed through stripLeadingZeros.
                viewModel.phoneNumber = s.toString().stripLeadingZeros()
            }
        })

        // Re-applies the validation binding each time the field gains or loses focus.
        requireBinding().phoneNumberEditText.setOnFocusChangedCallback {
            setUpPhoneValidation()
        }

        // The keyboard action goes through the same validate-and-send path as the sign-in button.
        requireBinding().phoneNumberEditText.setOnEditorActionCallback {
            validatePhoneNumber()
        }

        requireBinding().phoneNumberEditText.applyLegacyPadding()

        // A country name code passed in the navigation arguments takes precedence over the
        // configured default.
        val defaultCountryCode =
            args.countryNameCode ?: viewModel.config.getRawString("country_code_default")

        requireBinding().run {
            countryCodePicker.setCountryPreference(
                viewModel.config.getRawString("country_code_preference")
            )

            // A country chosen earlier wins over the default one
            countryCodePicker.setDefaultCountryUsingNameCode(
                if (viewModel.countryNameCode.isNotEmpty()) viewModel.countryNameCode else defaultCountryCode
            )
            countryCodePicker.setExcludedCountries(
                viewModel.config.getRawString("country_code_excluded")
            )
            // Selects the default chosen above, and does so only after preferences and exclusions
            // are already set.
            countryCodePicker.resetToDefaultCountry()
            countryCodePicker.setOnCountryChangeListener {
                syncCountryCode()
            }
            // Registering the field lets the picker check the number against the selected country
            // and report changes through the validity listener below.
            countryCodePicker.registerCarrierNumberEditText(phoneNumberEditText)
            // isLoading is given the same value as validity, and initAdapters observes it through
            // SetButtonEnabled.
            countryCodePicker.setPhoneNumberValidityChangeListener {
                viewModel.apply {
                    isPhoneNumberValid = it
                    isLoading.value = it
                }
            }
        }

        requireBinding().apply {
            // The watcher is already attached at this point, so a phone number from the arguments
            // also reaches viewModel.phoneNumber.
            phoneNumberEditText.setText(args.phoneNumber)
        }

        // Copies the initial selection into the view model, since the change listener fires only
        // on later changes.
        syncCountryCode()

        requireBinding().apply {
            // parseBoolean gives true only for "true", in any letter case; any other value,
            // including null, keeps the Facebook views hidden.
            val isSignInWithFacebookEnabled = java.lang.Boolean.parseBoolean(
                viewModel.config.getRawString("sign_in_with_facebook_enabled")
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
                validatePhoneNumber()
            }
            // Returning true consumes every touch that reaches the parent layout.
            parentLayout.setOnTouchListener { _, _ -> true }
            signInFacebookButton.setOnClickListener {
                viewModel.signInWithFacebook(this@SignInFragment)
            }
        }
    }

    override fun initAdapters() {
        super.initAdapters()
        // A sent code follows the same path as tapping the button.
        viewModel.verifyCodeResult.observe(this, FragmentObserver(0, HandleSignInResult(this)))
        viewModel.isLoading.observe(this, FragmentObserver(0, SetButtonEnabled(this)))
    }

    fun syncCountryCode() {
        requireBinding().apply {
            // Trimmed because this code is joined directly with the number when the full phone
            // string is built.
            viewModel.phoneCode = countryCodePicker.selectedCountryCode.trim()
            viewModel.countryNameCode = countryCodePicker.selectedCountryNameCode
        }
    }

    fun submitPhoneNumber() {
        // Joins the code and the number the same way validatePhoneNumber does; all spaces are
        // stripped after formatting.
        val phoneNumber =
            PriceFormatter.formatPhoneNumber(viewModel.phoneCode, viewModel.phoneNumber).trim().replace(" ", "")
        // Only the phone number is passed to the verify screen; the other six arguments stay null.
        val action = ActionSignInFragmentToVerifyFragment(phoneNumber, null, null, null, null, null, null)
        navigator.navigate(action, null)
    }

    fun validatePhoneNumber() {
        setUpPhoneValidation()
        requireBinding().phoneNumberEditText.hideKeyboard()
        // Nothing is sent while the picker reports the number as invalid, so the error bound just
        // above is all the user sees.
        if (viewModel.isPhoneNumberValid) {
            val phoneNumber =
                PriceFormatter.formatPhoneNumber(viewModel.phoneCode, viewModel.phoneNumber).trim().replace(" ", "")
            // trySend returns at once without suspending, and its result is not acted on here.
            viewModel.verifyCodeActor.trySend(phoneNumber).isFailure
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

    override fun showError(errorMessage: String, useDarkColors: Boolean) {
        // The error is shown in a snackbar, and the Facebook session is cleared so the next
        // attempt starts from a logged-out state.
        showSnackbar(errorMessage)
        LoginManager.getInstance().logOut()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the binding is still there when hideKeyboard is
        // called.
        LoginManager.getInstance().logOut()
        requireBinding().parentLayout.hideKeyboard()
        super.onDestroyView()
    }
}
