/*
 * Enables or disables the filters screen's apply button to match each Boolean value it is invoked
 * with.
 */
package app.booking.filters

import com.synolin.consumer.booking.filters.PackageFiltersFragment

class ApplyFiltersEnabledObserver(private val fragment: PackageFiltersFragment) : ((Boolean) -> Unit) {
    override fun invoke(applyFiltersButtonEnabled: Boolean) {
        fragment.requireBinding().applyFilterButton.isEnabled = applyFiltersButtonEnabled
    }
}
