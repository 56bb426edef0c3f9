package app.di3

import app.config3.RemoteConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Định nghĩa Koin dạng single tạo RemoteConfigProvider
 */
val ConfigSourceModule: Scope.(ParametersHolder) -> RemoteConfigProvider = {
    // Tạo RemoteConfigProvider và inject vào các dependency
    RemoteConfigProvider(get(), get(), get())
}
