package app.di3

import app.core.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Định nghĩa Koin dạng single tạo AnalyticsTracker
 */
val AnalyticsTrackerModule: Scope.(ParametersHolder) -> AnalyticsTracker = {
    // Tạo AnalyticsTracker và inject vào các dependency
    AnalyticsTracker(get(), get())
}
