/*
 * Rebuilds the sub-section screen's arguments from a navigation Bundle, and both a category and a
 * visit id are required. fromBundle checks category first, then visitId. It throws
 * IllegalArgumentException when either key is absent or holds null, so the caller gets a complete
 * object or an exception, never partial arguments.
 */
package issue.subsection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.domain.model.config.SelfServiceCategory
import java.io.Serializable

data class IssueSubSectionFragmentArgs(
    val category: SelfServiceCategory,
    val visitId: String,
) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssueSubSectionFragmentArgs {
            // Points the bundle at this class's own class loader so that bundle.get can unmarshal
            // a parcelled category object of an app-defined type.
            bundle.classLoader = IssueSubSectionFragmentArgs::class.java.classLoader
            val __category : SelfServiceCategory?
            if (bundle.containsKey("category")) {
                // The check is on the declared class, not the stored value, so it gives the same
                // answer on every call. A class that is neither Parcelable nor Serializable fails
                // even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(SelfServiceCategory::class.java) || Serializable::class.java.isAssignableFrom(SelfServiceCategory::class.java)) {
                    __category = bundle.get("category") as SelfServiceCategory?
                    // Check for null/nullable
                    if (__category == null) {
                        throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SelfServiceCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val __visitId : String
            if (bundle.containsKey("visitId")) {
                // Implicitly checking for null
                __visitId = bundle.getString("visitId")?: throw IllegalArgumentException("Argument \"visitId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"visitId\" is missing and does not have an android:defaultValue")
            }
            return IssueSubSectionFragmentArgs(__category, __visitId)
        }
    }
}
