/*
 * Navigation callback that, when invoked, moves from sign-up to sign-in and carries the view
 * model's country code and phone number.
 */
package app.signup

import com.synolin.consumer.R
import com.synolin.consumer.auth.signup.SignUpFragment

class NavigateToVerifyAction(
    private val fragment: SignUpFragment
) : () -> Unit {

    override fun invoke() {
        fragment.navigator.navigate(
            SignUpToSignInDirections(
                fragment.viewModel.countryNameCode,
                fragment.viewModel.phoneNumber
            ),
            R.id.signUpFragment
        )
    }
}
