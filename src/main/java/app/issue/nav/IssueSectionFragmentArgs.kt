/*
 * Holds the visit id passed to the issue section screen. It rebuilds that id from a navigation
 * Bundle and throws IllegalArgumentException when the value is missing or null.
 */
package app.issue.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class IssueSectionFragmentArgs(
    val visitId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssueSectionFragmentArgs {
            bundle.setClassLoader(IssueSectionFragmentArgs::class.java.classLoader)
            val __visitId : String?
            if (bundle.containsKey("visitId")) {
                __visitId = bundle.getString("visitId")
                if (__visitId == null) {
                    throw IllegalArgumentException("Argument \"visitId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"visitId\" is missing and does not have an android:defaultValue")
            }
            return IssueSectionFragmentArgs(__visitId)
        }
    }
}
