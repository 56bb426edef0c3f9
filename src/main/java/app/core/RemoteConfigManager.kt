package app.core

import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import network.service.UserSessionStore
import kotlin.coroutines.suspendCoroutine

class RemoteConfigManager(val firebaseRemoteConfig: FirebaseRemoteConfig,
                          val appSettings: UserSessionStore) {

    /**
     * This starts with no value, so observers see nothing until a result is posted.
     */
    val configReady: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Applies the fetch interval (none when the settings ask for a fresh fetch, else an hour), then
     * fetches and activates; true when both steps succeed.
     */
    suspend fun fetchAndActivate(): Boolean = suspendCoroutine { continuation ->
        val interval = if (appSettings.shouldFetchRemoteConfig) 0L else 3600L
        firebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(interval).build()
        ).addOnCompleteListener(RemoteConfigFetchListener(remoteConfigManager = this, continuation = continuation))
    }
}
