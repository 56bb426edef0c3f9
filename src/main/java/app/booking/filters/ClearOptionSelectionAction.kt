/*
 * Resets all three state flags of an option, isSelected, isEnabled and isDefault, to false.
 */
package app.booking.filters

import com.synolin.consumer.booking.model.PackageFilterOption

object ClearOptionSelectionAction : (PackageFilterOption) -> Unit {
    override fun invoke(filterOption: PackageFilterOption) {
        filterOption.apply {
            isSelected = false
            isEnabled = false
            isDefault = false
        }
    }
}
