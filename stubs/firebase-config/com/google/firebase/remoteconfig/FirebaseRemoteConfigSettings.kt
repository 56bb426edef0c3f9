// Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig.kt in this folder).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply {
            minimumFetchIntervalInSeconds = seconds
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
