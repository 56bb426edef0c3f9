package app.di3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.synolin.consumer.R
import network.service.UserSessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Định nghĩa Koin dạng single tạo và cấu hình FirebaseRemoteConfig
 */
val RemoteConfigInitializer: Scope.(ParametersHolder) -> FirebaseRemoteConfig = {
    val appSettings: UserSessionStore = get()

    // Tạo và cấu hình Firebase Remote Config
    FirebaseRemoteConfig.getInstance().apply {
        // Thiết lập thời gian cache config
        // 0 giây = không cache cho user đã hoàn thành onboarding
        // 1 giờ = cache cho user mới
        val cacheTime = if (appSettings.isOnboardingCompleted) 0L else 3600L
        // The interval limits how often a fetch reaches the server: 0 sends every fetch through,
        // 3600 reuses values fetched within the last hour. The returned Task is not awaited before
        // returning.
        setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheTime).build()
        )

        // Thiết lập các giá trị mặc định cho config
        setDefaultsAsync(R.xml.remote_config_defaults)
    }
}
