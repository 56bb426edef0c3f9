/*
 * Callback that turns the sign-up button on or off using the Boolean it receives.
 */
package app.signup

import com.synolin.consumer.auth.signup.SignUpFragment

class SetButtonEnabledAction(
    private val fragment: SignUpFragment
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        fragment.requireBinding()
            .signUpButton.isEnabled = enabled
    }
}
