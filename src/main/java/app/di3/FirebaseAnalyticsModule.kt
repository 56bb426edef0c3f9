package app.di3

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Định nghĩa Koin dạng single cung cấp FirebaseAnalytics
 */
val FirebaseAnalyticsModule: Scope.(ParametersHolder) -> FirebaseAnalytics =
    {
        // Lấy instance của Firebase Analytics
        FirebaseAnalytics.getInstance(androidContext())
    }
