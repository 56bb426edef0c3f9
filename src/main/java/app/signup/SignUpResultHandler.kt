/*
 * Reacts to each state of the sign-up request result on the fragment. Loading raises the view
 * model's loading flag and disables the button. Success clears the flag, records a registration
 * start and navigates to verification with the collected form data. Failure clears the flag and
 * shows an error. A 409 status found in the cause of the failure's exception opens a prompt whose
 * action goes to sign-in, while any other failure only shows a snackbar.
 */
package app.signup

import app.common.valueOrDefault
import app.connectivity.PriceFormatter
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.auth.signup.SignUpFragment
import retrofit2.HttpException

class SignUpResultHandler(
    private val fragment: SignUpFragment
) : (Resource<*>) -> Unit {

    override fun invoke(res: Resource<*>) {
        when (res.state) {

            is ResourceState.Loading -> {
                fragment.viewModel.setLoading(true)
                fragment.requireBinding()
                    .signUpButton.isEnabled = false
            }

            is ResourceState.Success -> {

                fragment.viewModel.setLoading(false)
                fragment.tracker.trackRegistrationStart()

                val vm = fragment.viewModel
                // The formatted number is trimmed and stripped of every space; for example, if
                // formatting yields " +1 555 0100", the result is "+15550100".
                val fullPhone = PriceFormatter.formatPhoneNumber(
                    vm.dialCode,
                    vm.phoneNumber
                ).trim().replace(" ", "")

                // signUpMethod falls back to "sms" when the screen was opened without one, and the
                // Facebook token and id are passed through as null when absent.
                fragment.navigator.navigate(
                    SignUpToVerifyDirections(
                        fullPhone,
                        vm.email,
                        vm.firstName,
                        vm.lastName,
                        fragment.args.signUpMethod ?: "sms",
                        fragment.args.fbToken,
                        fragment.args.fbId
                    ),
                    null
                )
            }

            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)

                // Only the exception's cause is inspected. An HttpException wrapped one level deep
                // gives its status code, while a bare HttpException or a missing cause yields null
                // and takes the else branch.
                val httpError = res.exception
                    ?.cause
                    ?.let { it as? HttpException }
                    ?.code()

                if (httpError == 409) {
                    // Both branches fall back to the general API error text when the resource
                    // carries no message.
                    fragment.settings.openCategory(
                        res.valueOrDefault(fragment.getString(R.string.error_api_general)),
                        NavigateToVerifyAction(fragment)
                    )
                } else {
                    fragment.showSnackbar(
                        res.valueOrDefault(fragment.getString(R.string.error_api_general))
                    )
                }
            }
        }
    }
}
