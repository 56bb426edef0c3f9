/*
 * Copies isEnabled into isSelected and isDefault, so an enabled option ends selected and default,
 * a disabled one neither.
 */
package app.booking.filters

import com.synolin.consumer.booking.model.PackageFilterOption

object SelectAllOptionsAction : ((PackageFilterOption) -> Unit) {
    override fun invoke(filterOption: PackageFilterOption) {
        val enabled = filterOption.isEnabled
        filterOption.apply {
            isSelected = enabled
            isEnabled = enabled
            isDefault = enabled
        }
    }
}
