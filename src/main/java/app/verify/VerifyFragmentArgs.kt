/*
 * Holds the arguments for the verify screen and rebuilds them from a Bundle, throwing when a
 * required argument is absent.
 */
package app.verify

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * phone and forRegister are required; each other field is nullable and is null when its key is
 * missing.
 */
data class VerifyFragmentArgs(
    val phone: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val forRegister: Boolean,
    val signUpMethod: String?,
    val fbToken: String?,
    val fbId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyFragmentArgs {
            // The class loader is set before the first read from the Bundle.
            bundle.classLoader = VerifyFragmentArgs::class.java.classLoader
            val __phone : String
            // A present key holding null and a missing key both throw IllegalArgumentException,
            // with different messages.
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone") ?:
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            // Optional keys use snake_case names; for example, first_name fills firstName.
            val __email = if (bundle.containsKey("email")) bundle.getString("email") else null
            val __firstName = if (bundle.containsKey("first_name")) bundle.getString("first_name") else null
            val __lastName = if (bundle.containsKey("last_name")) bundle.getString("last_name") else null
            val __forRegister : Boolean
            if (bundle.containsKey("for_register")) {
                // getBoolean is only reached when the key exists, so a missing key never quietly
                // becomes false.
                __forRegister = bundle.getBoolean("for_register")
            } else {
                throw IllegalArgumentException("Required argument \"for_register\" is missing and does not have an android:defaultValue")
            }
            val __signUpMethod = if (bundle.containsKey("sign_up_method")) bundle.getString("sign_up_method") else null
            val __fbToken = if (bundle.containsKey("fb_token")) bundle.getString("fb_token") else null
            val __fbId = if (bundle.containsKey("fb_id")) bundle.getString("fb_id") else null
            // The values are passed by position in constructor order.
            return VerifyFragmentArgs(__phone, __email, __firstName, __lastName, __forRegister, __signUpMethod, __fbToken, __fbId)
        }
    }
}
