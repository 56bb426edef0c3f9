/*
 * Raises a shared Boolean flag when any option in the given list has isSelected differing from
 * isEnabled; it never lowers the flag.
 */
package app.booking.filters

import com.synolin.consumer.booking.model.PackageFilterOption
import kotlin.jvm.internal.Ref

class ChangedOptionsFlagSetter(private val flag: Ref.BooleanRef) : ((List<PackageFilterOption>) -> Unit) {
    override fun invoke(filterOptionsList: List<PackageFilterOption>) {
        filterOptionsList.firstOrNull { it.isSelected != it.isEnabled }?.also { flag.element = true }
    }
}
