/*
 * Holds the three string arguments of the edit-profile destination and rebuilds them from a
 * Bundle. fromBundle reads email, firstName and lastName in that order and throws
 * IllegalArgumentException at the first key that is missing or holds null, so the message names
 * only that one argument.
 */
package app.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditProfileFragmentArgs(
  val email: String,
  val firstName: String,
  val lastName: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
      // The class loader is set before any read so the bundle unparcels with this class's loader.
      bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        // A present key holding null is rejected separately from an absent key; putString("email",
        // null) lands here, not in the missing-key branch.
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
        if (__firstName == null) {
          throw IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      val __lastName : String?
      if (bundle.containsKey("lastName")) {
        __lastName = bundle.getString("lastName")
        if (__lastName == null) {
          throw IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
      }
      // Reaching here means all three values passed their null checks, so they can fill non-null
      // fields.
      return EditProfileFragmentArgs(__email, __firstName, __lastName)
    }
  }
}
