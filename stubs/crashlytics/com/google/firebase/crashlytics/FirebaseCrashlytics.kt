// Stand-in for Firebase Crashlytics (served only from 18.4.3, which needs a newer Firebase core
// than this build's). There is no crash-report server: the keys and user id are kept in memory,
// and logs and exceptions go to Android's log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    val customKeys = mutableMapOf<String, String>()
    var userId: String? = null
        private set

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun setUserId(id: String) {
        userId = id
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
