package app.di3

import adid.GoogleAdIdProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Định nghĩa Koin dạng single tạo GoogleAdIdProvider
 */
val ApplicationContextModule: Scope.(ParametersHolder) -> GoogleAdIdProvider =
    {
        // Tạo GoogleAdIdProvider với context của ứng dụng
        GoogleAdIdProvider(androidContext())
    }
