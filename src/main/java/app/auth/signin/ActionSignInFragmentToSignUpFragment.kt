/*
 * Navigation action from sign-in to sign-up. It pairs a fixed action id with up to eight optional
 * string arguments, which are packed into a Bundle when the navigator asks for them.
 */
package app.auth.signin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.synolin.consumer.R

/**
 * Every field defaults to null, so callers pass only the values they have. As a data class, two
 * actions with equal fields compare equal.
 */
data class ActionSignInFragmentToSignUpFragment(
    val countryNameCode: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val signUpMethod: String? = null,
    val fbToken: String? = null,
    val fbId: String? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_signInFragment_to_signUpFragment

    /**
     * Every key is put even when its field is null, so a reader that checks containsKey finds the
     * key present with a null value.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("country_name_code", this.countryNameCode)
        result.putString("phone_number", this.phoneNumber)
        result.putString("email", this.email)
        result.putString("first_name", this.firstName)
        result.putString("last_name", this.lastName)
        result.putString("sign_up_method", this.signUpMethod)
        result.putString("fb_token", this.fbToken)
        result.putString("fb_id", this.fbId)
        return result
    }
}
