/*
 * Enables or disables the filter options screen's apply button so it mirrors each Boolean value it
 * is invoked with.
 */
package app.booking.filters

import com.synolin.consumer.booking.filters.PackageFilterOptionsFragment

class ApplyOptionsEnabledObserver(private val fragment: PackageFilterOptionsFragment) : ((Boolean) -> Unit) {
    override fun invoke(applyOptionsButtonEnabled: Boolean) {
        fragment.requireBinding().applyOptionsButton.isEnabled = applyOptionsButtonEnabled
    }
}
