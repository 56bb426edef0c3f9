/*
 * Describes navigation from sign-up to the verify screen. The phone, e-mail, names and sign-up
 * method are required, and the Facebook token and id are optional. getArguments writes every
 * value, plus a for_register flag, under snake_case keys. hashCode and toString are overridden,
 * while equals comes from the data class and compares only constructor properties.
 */
package app.signup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.synolin.consumer.R

data class SignUpToVerifyDirections(
    val phone: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val signUpMethod: String,
    val fbToken: String?,
    val fbId: String?
) : NavDirections {

    /**
     * This is true for every instance, so the verify screen always receives for_register = true on
     * this route.
     */
    val forRegister: Boolean = true

    override fun getActionId(): Int = R.id.action_signUpFragment_to_verifyFragment

    override fun getArguments(): Bundle =
        Bundle().apply {
            putString("phone", phone)
            putString("email", email)
            putString("first_name", firstName)
            putString("last_name", lastName)
            putBoolean("for_register", forRegister)
            putString("sign_up_method", signUpMethod)
            putString("fb_token", fbToken)
            putString("fb_id", fbId)
        }

    // forRegister takes part in the hash although it is not a constructor property
    override fun hashCode(): Int {
        // Folds the values with a multiplier of 31 in argument order; forRegister adds 1, and a
        // null token or id adds 0.
        var result = phone.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (if (forRegister) 1 else 0)
        result = 31 * result + signUpMethod.hashCode()
        result = 31 * result + (fbToken?.hashCode() ?: 0)
        result = 31 * result + (fbId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionSignUpFragmentToVerifyFragment(phone=$phone, email=$email, firstName=$firstName, " +
            "lastName=$lastName, forRegister=$forRegister, signUpMethod=$signUpMethod, " +
            "fbToken=$fbToken, fbId=$fbId)"
}
