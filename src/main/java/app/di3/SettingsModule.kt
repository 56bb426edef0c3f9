package app.di3

import app.core.RemoteConfigManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Định nghĩa Koin dạng single tạo RemoteConfigManager
 */
val SettingsModule: Scope.(ParametersHolder) -> RemoteConfigManager = {
    // Tạo RemoteConfigManager và inject vào các dependency
    RemoteConfigManager(get(), get())
}
