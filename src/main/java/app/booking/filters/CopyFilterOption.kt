package app.booking.filters

import com.synolin.consumer.booking.model.PackageFilterOption

/**
 * Copies enabled state to default state for a single filter option.
 */
object CopyFilterOption : (PackageFilterOption) -> Unit {
    override fun invoke(filterOption: PackageFilterOption) {
        // Records the current enabled state as this option's default.
        filterOption.isDefault = filterOption.isEnabled
    }
}
