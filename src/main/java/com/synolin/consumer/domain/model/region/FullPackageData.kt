/*
 * Wraps a package with optional hours, days and work item filter ids, plus a cleaning flag.
 */
package com.synolin.consumer.domain.model.region

import com.squareup.moshi.Json

data class FullPackageData(
    @Json(name = "package") val packageData: PackageData,
    @Json(name = "hours") val hours: Double? = null,
    @Json(name = "days") val days: Int? = null,
    @Json(name = "workitemFilters") val workItemFilters: List<Int>? = null,
) {
    /**
     * Starts true; the private setter leaves stopCleaning as its only writer, so once false it
     * stays false.
     */
    var isCleaning: Boolean = true
        private set

    fun stopCleaning() {
        isCleaning = false
    }
}
