/*
 * Resets an option's isEnabled and isDefault to false while leaving its isSelected value
 * untouched.
 */
package app.booking.filters

import com.synolin.consumer.booking.model.PackageFilterOption

object ClearAppliedOptionAction : ((PackageFilterOption) -> Unit) {
    override fun invoke(filterOption: PackageFilterOption) {
        filterOption.apply {
            isEnabled = false
            isDefault = false
        }
    }
}
