package app.auth.signin

import com.synolin.consumer.auth.signin.SignInFragment

class SetButtonEnabled(private val fragment: SignInFragment) : Function1<Boolean, Unit?> {
    override fun invoke(p1: Boolean) {
        // Copies the flag as is: true enables sign-in, false disables it.
        fragment.requireBinding().signInButton.isEnabled = p1
    }
}
