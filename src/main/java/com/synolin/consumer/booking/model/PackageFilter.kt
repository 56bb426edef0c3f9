/*
 * Describes one package filter: its key, type, name, visibility and options.
 */
package com.synolin.consumer.booking.model

data class PackageFilter(
    val key: String? = null,
    val type: String? = null,
    val show: Boolean = true,
    val name: String? = null,
    val options: List<PackageFilterOption>? = null
)
