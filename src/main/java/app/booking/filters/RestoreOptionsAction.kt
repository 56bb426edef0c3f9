/*
 * Copies each option's isDefault into isEnabled, so the enabled state returns to the default one.
 */
package app.booking.filters

import com.synolin.consumer.booking.model.PackageFilterOption

object RestoreOptionsAction : (PackageFilterOption) -> Unit {
    override fun invoke(filterOption: PackageFilterOption) {
        filterOption.apply {
            isEnabled = isDefault
            isDefault = isDefault
        }
    }
}
