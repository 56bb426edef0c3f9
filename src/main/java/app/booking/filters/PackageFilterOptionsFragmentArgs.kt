/*
 * Holds the options screen's navigation arguments and rebuilds them from a Bundle, requiring the
 * filter key and name to be present and non-null while the multi-select flag may be omitted.
 */
package app.booking.filters

import android.os.Bundle
import androidx.navigation.NavArgs

data class PackageFilterOptionsFragmentArgs(
    val filterKey: String,
    val filterName: String,
    val isMultipleOptionsEnabled: Boolean
) : NavArgs {

    @Suppress("unused", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PackageFilterOptionsFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = PackageFilterOptionsFragmentArgs::class.java.classLoader
            val filterKey: String?
            if (bundle.containsKey("filterKey")) {
                filterKey = bundle.getString("filterKey")
                // A key that is present but mapped to null fails with its own message, separate
                // from a missing key; both end in IllegalArgumentException.
                if (filterKey == null) {
                    throw IllegalArgumentException("Argument \"filterKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterKey\" is missing and does not have an android:defaultValue")
            }

            val filterName: String?
            if (bundle.containsKey("filterName")) {
                filterName = bundle.getString("filterName")
                if (filterName == null) {
                    throw IllegalArgumentException("Argument \"filterName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterName\" is missing and does not have an android:defaultValue")
            }

            val isMultipleOptionsEnabled: Boolean
            // When the key is absent the flag defaults to true; for example a bundle holding only
            // filterKey "hours" and filterName "Duration" yields args ("hours", "Duration", true).
            if (bundle.containsKey("isMultipleOptionsEnabled")) {
                isMultipleOptionsEnabled = bundle.getBoolean("isMultipleOptionsEnabled")
            } else {
                isMultipleOptionsEnabled = true
            }

            return PackageFilterOptionsFragmentArgs(filterKey, filterName, isMultipleOptionsEnabled)
        }
    }
}
