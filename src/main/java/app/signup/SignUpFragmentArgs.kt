/*
 * Rebuilds the sign-up screen's navigation arguments from a Bundle. Each of the eight optional
 * strings is read only when its key is present, so a missing key leaves the property at null. Keys
 * are plain strings, so a caller that spells a key differently also produces null here rather than
 * an error.
 */
package app.signup

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpFragmentArgs(
    val countryNameCode: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val signUpMethod: String? = null,
    val fbToken: String? = null,
    val fbId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            var countryNameCode: String? = null
            var phoneNumber: String? = null
            var email: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var signUpMethod: String? = null
            var fbToken: String? = null
            var fbId: String? = null
            bundle.setClassLoader(SignUpFragmentArgs::class.java.classLoader)
            // A missing key keeps the null default, and a key stored with a null value also gives
            // null through getString, so callers cannot tell the two cases apart.
            if (bundle.containsKey("country_name_code")) {
                countryNameCode = bundle.getString("country_name_code")
            }

            if (bundle.containsKey("phone_number")) {
                phoneNumber = bundle.getString("phone_number")
            }

            if (bundle.containsKey("email")) {
                email = bundle.getString("email")
            }

            if (bundle.containsKey("first_name")) {
                firstName = bundle.getString("first_name")
            }

            if (bundle.containsKey("last_name")) {
                lastName = bundle.getString("last_name")
            }

            if (bundle.containsKey("sign_up_method")) {
                signUpMethod = bundle.getString("sign_up_method")
            }

            if (bundle.containsKey("fb_token")) {
                fbToken = bundle.getString("fb_token")
            }

            if (bundle.containsKey("fb_id")) {
                fbId = bundle.getString("fb_id")
            }

            // Arguments are positional, so this order must match the constructor's declaration
            // order; swapping two lines would silently swap values of the same type.
            return SignUpFragmentArgs(
                countryNameCode,
                phoneNumber,
                email,
                firstName,
                lastName,
                signUpMethod,
                fbToken,
                fbId
            )
        }
    }
}
