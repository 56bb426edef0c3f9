/*
 * Navigation directions from sign-up to sign-in: the action id selects the route, and getArguments
 * packs both optional strings under snake_case keys.
 */
package app.signup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.synolin.consumer.R

data class SignUpToSignInDirections(
    val countryNameCode: String? = null,
    val phoneNumber: String? = null
) : NavDirections {

    override fun getActionId(): Int = R.id.action_signUpFragment_to_signInFragment

    override fun getArguments(): Bundle =
        Bundle().apply {
            // Null values are still stored, so the key exists on the receiving side even when its
            // value is null.
            putString("country_name_code", countryNameCode)
            putString("phone_number", phoneNumber)
        }

    override fun toString(): String =
        "ActionSignUpFragmentToSignInFragment(countryNameCode=$countryNameCode, phoneNumber=$phoneNumber)"
}
