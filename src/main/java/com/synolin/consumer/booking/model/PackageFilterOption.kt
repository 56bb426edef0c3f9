/*
 * A filter choice whose selection, enabled and default flags change after creation.
 */
package com.synolin.consumer.booking.model

data class PackageFilterOption(
    val name: String? = null,
    val value: String? = null
) {
    /**
     * These body properties are outside equals, hashCode and copy, so two options that differ only
     * in these flags compare equal.
     */
    var isSelected: Boolean = false
    var isEnabled: Boolean = false
    var isDefault: Boolean = false
}
