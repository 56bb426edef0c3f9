/*
 * Navigation directions from the start screen to sign-up. The action id picks the destination.
 * getArguments packs the eight fields into a Bundle under snake_case keys, and the sign-up screen
 * must read them back by those same names. equals, hashCode and toString are written by hand over
 * all eight fields, so two directions with equal values compare equal and hash alike.
 */
package auth.start

import android.os.Bundle
import androidx.navigation.NavDirections
import com.synolin.consumer.R

class StartToSignUpDirections(
    val countryNameCode: String?,
    val phoneNumber: String?,
    val email: String,
    val firstName: String,
    val lastName: String,
    val signUpMethod: String,
    val fbToken: String?,
    val fbId: String?
) : NavDirections {

    override fun getActionId(): Int {
        return R.id.action_startFragment_to_signUpFragment
    }

    override fun getArguments(): Bundle {
        // Nullable values are still put into the Bundle as null strings, so every key is present
        // in the Bundle.
        return Bundle().apply {
            putString("country_name_code", countryNameCode)
            putString("phone_number", phoneNumber)
            putString("email", email)
            putString("first_name", firstName)
            putString("last_name", lastName)
            putString("sign_up_method", signUpMethod)
            putString("fb_token", fbToken)
            putString("fb_id", fbId)
        }
    }

    override fun hashCode(): Int {
        // Folds each field in declaration order with a multiplier of 31, counting a null field as
        // 0. This keeps it consistent with equals, which compares the same eight fields.
        var result = countryNameCode?.hashCode() ?: 0
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + signUpMethod.hashCode()
        result = 31 * result + (fbToken?.hashCode() ?: 0)
        result = 31 * result + (fbId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        // The label names the navigation action rather than this class.
        append("ActionStartFragmentToSignUpFragment(")
        append("countryNameCode=")
        append(countryNameCode)
        append(", phoneNumber=")
        append(phoneNumber)
        append(", email=")
        append(email)
        append(", firstName=")
        append(firstName)
        append(", lastName=")
        append(lastName)
        append(", signUpMethod=")
        append(signUpMethod)
        append(", fbToken=")
        append(fbToken)
        append(", fbId=")
        append(fbId)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Every field is compared with ==, so two null tokens or ids count as equal.
        return other is StartToSignUpDirections
                && this.countryNameCode == other.countryNameCode
                && this.phoneNumber == other.phoneNumber
                && this.email == other.email
                && this.firstName == other.firstName
                && this.lastName == other.lastName
                && this.signUpMethod == other.signUpMethod
                && this.fbToken == other.fbToken
                && this.fbId == other.fbId
    }
}
