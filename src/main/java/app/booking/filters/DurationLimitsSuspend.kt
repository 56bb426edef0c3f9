package app.booking.filters

/**
 * Loads the duration limits for the range of the selected filter.
 */
private suspend fun PackageFiltersViewModel.durationLimitsSuspend() {
    // Both bounds come from the same selected filter's range and are sent as strings.
    getDurationLimits(
        getSelectedFilter().range.minValue.toString(),
        getSelectedFilter().range.maxValue.toString()
    )
}
