package app.booking.filters

import com.synolin.consumer.booking.model.PackageFilterOption

/**
 * Restores a single filter option's enabled state from its applied (selected) state
 * and copies it to the default state.
 */
object ResetFilterOption : (PackageFilterOption) -> Unit {
    override fun invoke(filterOption: PackageFilterOption) {
        filterOption.isEnabled = filterOption.isSelected
        // Runs after the enabled reset, so the default takes the applied state, not the state
        // before the reset.
        filterOption.isDefault = filterOption.isEnabled
    }
}
