/*
 * Reacts to each state of the sign-in request by updating the fragment's loading flag, its sign-in
 * button and its navigation. Loading turns the flag on and disables the button. Success turns the
 * flag off and hands control to the fragment's phone submission. Failure turns the flag off and
 * then either shows an error message or, for one HTTP status, offers a move to sign-up prefilled
 * with the phone details already entered.
 */
package app.auth.signin

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.auth.signin.SignInFragment
import retrofit2.HttpException

/**
 * Takes the fragment itself rather than separate callbacks, and reads its view model, binding,
 * settings and navigator on each invoke.
 */
class HandleSignInResult(private val fragment: SignInFragment) : Function1<Resource<*>, Unit?> {
    override fun invoke(p1: Resource<*>) {
        when (val state = p1.state) {
            is ResourceState.Loading -> {
                fragment.viewModel.setLoading(true)
                // Neither the success branch nor the failure branch re-enables the button, so it
                // stays disabled after this.
                fragment.requireBinding().signInButton.isEnabled = false
            }
            is ResourceState.Success -> {
                fragment.viewModel.setLoading(false)
                fragment.submitPhoneNumber()
            }
            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                val fallback = fragment.getString(R.string.error_api_general)
                // The general API error text is the fallback, and the resulting message is used by
                // both branches below.
                val s = p1.valueOrDefault(fallback)
                // A status code is read only when the resource's exception has an HttpException as
                // its cause. A direct HttpException, a different cause or no exception leaves code
                // null.
                val cause: Throwable? = p1.exception?.cause
                val exception = cause as? HttpException

                val code: Int? = exception?.code()
                // Only a status equal to fragment.notFoundErrorCode offers sign-up. A missing or
                // different code just shows a snackbar.
                if (code == null || code != fragment.notFoundErrorCode) {
                    fragment.showSnackbar(s)
                } else {
                    // The error text is passed to openScreen, and navigation happens only inside
                    // its block: sign-up gets the "sms" method, empty email and name fields, and
                    // null fb fields.
                    fragment.settings.openScreen(s) {
                        fragment.navigator.navigate(
                            ActionSignInFragmentToSignUpFragment(
                                countryNameCode = fragment.viewModel.countryNameCode,
                                phoneNumber = fragment.viewModel.phoneNumber,
                                email = "",
                                firstName = "",
                                lastName = "",
                                signUpMethod = "sms",
                                fbToken = null,
                                fbId = null,
                            ),
                            R.id.signInFragment
                        )
                    }
                }
            }
        }
    }
}
