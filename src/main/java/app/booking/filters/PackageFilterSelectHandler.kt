/*
 * Handles a tap on a filter row by opening that filter's options screen through a URI built from a
 * string resource, then tracking an analytics screen named after the filter's key. Navigation
 * needs both key and name to be non-empty.
 */
package app.booking.filters

import android.net.Uri
import app.common.navigateWithOptions
import com.synolin.consumer.R
import com.synolin.consumer.booking.filters.PackageFiltersFragment
import com.synolin.consumer.booking.model.PackageFilter
import timber.log.Timber

class PackageFilterSelectHandler(private val fragment: PackageFiltersFragment) : ((PackageFilter) -> Unit) {
    override fun invoke(packageFilter: PackageFilter) {
        with(fragment.navigator) {
            val key = packageFilter.key ?: ""
            val name = packageFilter.name ?: ""
            // Only the exact type "multiple" turns on multi-select; any other or null type gives
            // false.
            val isMultipleOptionsEnabled = packageFilter.type == "multiple"
            if (key.isNotEmpty() && name.isNotEmpty()) {
                // The resource is a format pattern filled with key, name and the multi-select
                // flag, in that order.
                val uri = Uri.parse(fragment.resources.getString(R.string.packageFilterOptionsFragmentUri).format(key, name, isMultipleOptionsEnabled))
                navController.navigateWithOptions(uri, null)
            } else {
                val exception = Exception("trying to pass empty String in PackageFilterOptionsFragment URI!")
                // The tag is read from a new ThreadLocal, so it is always null and nothing gets logged
                val explicitTag = ThreadLocal<String>()
                val tag = explicitTag.get()
                if (tag != null) explicitTag.remove()
                if (tag != null) {
                    Timber.tag(tag)
                    Timber.e(exception, "n/a")
                }
            }
        }
        // Tracking runs whenever key is non-null, even when navigation was skipped; an empty key
        // falls to the else branch and is tracked as "Filter_days".
        packageFilter.key?.let {
            val screenName = when (it) {
                "hours" -> "Filter_duration"
                "days" -> "Filter_frequency"
                "package.sps_count" -> "Filter_numbercleaners"
                "package.is_flexi" -> "Filter_flexi"
                else -> "Filter_days"
            }
            fragment.tracker.trackScreen(screenName)
        }
    }
}
