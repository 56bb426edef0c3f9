/*
 * Typed arguments for the sign-in screen, rebuilt from a navigation Bundle.
 */
package app.auth.signin

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignInFragmentArgs(
    val countryNameCode: String? = null,
    val phoneNumber: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs {
            bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
            // An absent key and a key stored as null both give null. A value stored under the key
            // that is not a string also gives null.
            val countryNameCode = if (bundle.containsKey("country_name_code")) bundle.getString("country_name_code") else null
            val phoneNumber = if (bundle.containsKey("phone_number")) bundle.getString("phone_number") else null
            return SignInFragmentArgs(countryNameCode, phoneNumber)
        }
    }
}
