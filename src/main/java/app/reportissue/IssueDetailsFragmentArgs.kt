/*
 * Holds the two navigation arguments of the issue details screen and rebuilds them from a Bundle.
 * fromBundle first sets the Bundle's class loader to this class's loader so the stored
 * SelfServiceSubCategory can be read back, then checks the keys in order, subCategory before
 * visitId. A missing key fails its require with IllegalArgumentException, and a key that is
 * present but holds null also throws IllegalArgumentException.
 */
package app.reportissue

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.domain.model.config.SelfServiceSubCategory
import java.io.Serializable

data class IssueDetailsFragmentArgs(
    val subCategory: SelfServiceSubCategory,
    val visitId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssueDetailsFragmentArgs {
            bundle.setClassLoader(IssueDetailsFragmentArgs::class.java.classLoader)
            require(bundle.containsKey("subCategory")) { "Required argument \"subCategory\" is missing and does not have an android:defaultValue" }
            // This type check runs on every call and throws UnsupportedOperationException only
            // when SelfServiceSubCategory is neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(SelfServiceSubCategory::class.java) &&
                    !Serializable::class.java.isAssignableFrom(SelfServiceSubCategory::class.java)) {
                throw UnsupportedOperationException(
                    SelfServiceSubCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A stored value of some other type fails this cast with ClassCastException.
            val subCategory = bundle["subCategory"] as SelfServiceSubCategory?
                ?: throw IllegalArgumentException("Argument \"subCategory\" is marked as non-null but was passed a null value.")

            require(bundle.containsKey("visitId")) { "Required argument \"visitId\" is missing and does not have an android:defaultValue" }
            val visitId = bundle.getString("visitId")
                ?: throw IllegalArgumentException("Argument \"visitId\" is marked as non-null but was passed a null value.")

            return IssueDetailsFragmentArgs(subCategory, visitId)
        }
    }
}
