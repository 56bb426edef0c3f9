package app.auth.signin

import app.binding.PhoneInputBinding
import com.synolin.consumer.auth.signin.SignInFragment

class SetButtonEnabled(private val fragment: SignInFragment) : Function1<Boolean, Unit?> {
    override fun invoke(p1: Boolean) {
        // Copies the flag as is: true enables Continue, false disables it.
        fragment.requireBinding<PhoneInputBinding>().continueButton.isEnabled = p1
    }
}
