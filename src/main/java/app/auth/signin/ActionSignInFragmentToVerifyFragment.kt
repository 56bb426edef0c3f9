/*
 * Navigation action from sign-in to verification. It carries a required phone number, a
 * for_register flag and six optional sign-up details. Callers go through the secondary
 * constructor, and getArguments writes all eight values under snake_case keys.
 */
package app.auth.signin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.synolin.consumer.R

/**
 * The primary constructor is private, so code outside the class cannot set forRegister directly.
 */
data class ActionSignInFragmentToVerifyFragment private constructor(
    val phone: String,
    val forRegister: Boolean,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val signUpMethod: String?,
    val fbToken: String?,
    val fbId: String?
) : NavDirections {
    // forRegister is always false for this action
    constructor(
        phone: String,
        email: String?,
        firstName: String?,
        lastName: String?,
        signUpMethod: String?,
        fbToken: String?,
        fbId: String?
    ) : this(phone, false, email, firstName, lastName, signUpMethod, fbToken, fbId)

    override fun getActionId(): Int = R.id.action_signInFragment_to_verifyFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("phone", this.phone)
        // This is the only boolean argument; the other seven are strings. phone is never null,
        // while the six optional strings are written even when they are null.
        result.putBoolean("for_register", this.forRegister)
        result.putString("email", this.email)
        result.putString("first_name", this.firstName)
        result.putString("last_name", this.lastName)
        result.putString("sign_up_method", this.signUpMethod)
        result.putString("fb_token", this.fbToken)
        result.putString("fb_id", this.fbId)
        return result
    }
}
