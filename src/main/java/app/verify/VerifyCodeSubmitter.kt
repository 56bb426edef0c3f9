/*
 * Runs only when it is invoked with true. It logs verify events and flushes the tracker, hides the
 * keyboard, and then builds a SignUpBody or a SignInBody from the navigation arguments and the
 * typed code. That body goes to the view model's matching actor. All state is read through the
 * fragment passed in.
 */
package app.verify

import app.common.getTrimmedText
import app.common.hideKeyboard
import app.common.fourDigitsPattern
import app.common.nullIfLiteralNull
import com.synolin.consumer.auth.verify.VerifyFragment
import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignUpBody

/**
 * Logs the verification and, once the input is valid, sends the entered code
 * for sign up or sign in.
 */
class VerifyCodeSubmitter(private val fragment: VerifyFragment) : (Boolean) -> Unit {

    override fun invoke(isValid: Boolean) {
        if (isValid) {
            // The Facebook id, after nullIfLiteralNull, picks which verify event is logged; null
            // or empty counts as no Facebook id.
            val facebookId = fragment.navArgs.fbId?.nullIfLiteralNull()
            if (facebookId.isNullOrEmpty()) {
                fragment.tracker.trackEvent("verify_account", null)
            } else {
                fragment.tracker.trackEvent("verify_account_FB", null)
            }
            // These events, the backgrounded call and the flush all run before the pending code
            // check below, so they fire even when no request is sent.
            fragment.tracker.trackEvent("verification_code", null)
            fragment.tracker.trackAppBackgrounded()
            fragment.tracker.flushEvents()

            val binding = fragment.requireBinding()
            binding.verifyCodeEditText.hideKeyboard()
            val args = fragment.navArgs
            val viewModel = fragment.viewModel
            // forRegister picks sign up or sign in; only sign up passes email, names, method and
            // the Facebook fields.
            if (args.forRegister) {
                val phone = args.phone
                // Missing optional arguments become empty strings, so an absent email is sent as
                // "" rather than null.
                val email = args.email.orEmpty()
                val firstName = args.firstName.orEmpty()
                val lastName = args.lastName.orEmpty()
                val code = binding.verifyCodeEditText.getTrimmedText()
                // With no sign_up_method argument the method defaults to "sms"; sign in always
                // uses "sms".
                val signUpMethod = args.signUpMethod ?: "sms"
                val fbToken = args.fbToken
                val fbId = args.fbId
                // The gate checks viewModel.pendingCode, not the code just read from the field;
                // when it does not match, nothing is sent and no error is shown here.
                if (fourDigitsPattern.matches(viewModel.pendingCode)) {
                    // deviceID falls back to the phone when androidId is null. The result of
                    // trySend is ignored, so a body the actor does not accept is dropped without a
                    // retry.
                    viewModel.signUpActor.trySend(
                        SignUpBody(
                            code = code,
                            phone = phone,
                            email = email,
                            firstName = firstName,
                            lastName = lastName,
                            deviceID = viewModel.resourceProvider.androidId ?: phone,
                            method = signUpMethod,
                            fbToken = fbToken,
                            fbId = fbId
                        )
                    )
                }
            } else {
                val phone = args.phone
                val code = binding.verifyCodeEditText.getTrimmedText()
                if (fourDigitsPattern.matches(viewModel.pendingCode)) {
                    viewModel.signInActor.trySend(
                        SignInBody(
                            deviceID = viewModel.resourceProvider.androidId ?: phone,
                            code = code,
                            method = "sms",
                            phoneNumber = phone
                        )
                    )
                }
            }
        }
    }
}
