/*
 * Drives the screen where a user enters a verification code sent to a phone number. The ViewModel
 * is resolved lazily through Koin with this fragment as store owner, and navigation arguments are
 * read lazily from the fragment's bundle. Each edit of the code field is pushed to the ViewModel,
 * the two buttons request a new code by SMS or by call, and the ViewModel's LiveData results go to
 * separate observer classes.
 */
package com.synolin.consumer.auth.verify

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import java.util.Locale
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.NavArgsLazy
import app.common.formatPhoneNumber
import app.common.hideKeyboard
import app.ui.base.BaseBindingFragment
import app.verify.VerifyCodeSubmitter
import app.verify.VerifyFragmentArgs
import app.verify.VerifyMessageObserver
import app.verify.VerifyUiStateObserver
import app.verify.VerifyViewModel
import com.synolin.consumer.R
import com.synolin.consumer.auth.databinding.FragmentVerifyBinding

class VerifyFragment : BaseBindingFragment<FragmentVerifyBinding>(VerifyBindingInflater) {

    override val screenName = "Verify_Account"
    private val storeFactory = ViewModelStoreFactory(this)
    /**
     * LazyThreadSafetyMode.NONE skips locking, so viewModel must only be first touched from one
     * thread, such as the main thread that runs fragment callbacks.
     */
    val viewModel: VerifyViewModel by lazy(LazyThreadSafetyMode.NONE, VerifyViewModelFactory(this, storeFactory))
    val navArgs by NavArgsLazy(VerifyFragmentArgs::class, VerifyArgumentsLazy(this))

    override fun initArguments() = binding.run {
        // The call button shows only when the config string reads "true" ignoring case; any other
        // value hides it.
        getCodeViaCallButton.visibility = if (viewModel.config.getRawString("send_code_call_enabled").toBoolean()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        verifyCodeEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every change sends the whole current text, so the ViewModel always holds the
                // latest full code.
                viewModel.updateCode(s.toString())
            }
        })
        // formatNumber returns null when it cannot format the number for the device's country, in
        // which case the app-formatted phone is shown unchanged.
        var phone = PhoneNumberUtils.formatNumber(navArgs.phone.formatPhoneNumber(), Locale.getDefault().country)
        if (phone == null) {
            phone = navArgs.phone.formatPhoneNumber()
        }
        // Spaces become non-breaking spaces so the phone number is never split across lines.
        infoTextView.text = getString(R.string.verify_code_info, phone.replace(" ", "\u00A0"))
    }

    override fun initAdapters() = viewModel.run {
        // Each LiveData is observed with the fragment itself as lifecycle owner, and each result
        // type goes to its own observer class.
        signInResult.observe(this@VerifyFragment, Observer(VerifyUiStateObserver(this@VerifyFragment)))
        resendResult.observe(this@VerifyFragment, Observer(VerifyMessageObserver(this@VerifyFragment)))

        loading.observe(this@VerifyFragment, Observer(VerifyCodeSubmitter(this@VerifyFragment)))
    }

    override fun onDestroyView() {
        // The keyboard is hidden from the layout before super.onDestroyView runs.
        binding.parentLayout.hideKeyboard()
        super.onDestroyView()
    }

    override fun getContentLayout(): ConstraintLayout = binding.parentLayout

    override fun initViews() = binding.run {
        // Both buttons pass the same phone and forRegister flag and differ only in the "sms" or
        // "call" channel string.
        sendAgainButton.setOnClickListener { viewModel.sendVerifyCode(navArgs.phone, "sms", navArgs.forRegister) }
        getCodeViaCallButton.setOnClickListener { viewModel.sendVerifyCode(navArgs.phone, "call", navArgs.forRegister) }
        // Returning false leaves every touch on the layout unconsumed.
        parentLayout.setOnTouchListener { _, _ -> false }
    }

    override fun isFormEnabled() = false

    companion object { const val CLASS_INIT = 0 }
}
