/*
 * Timber tree that drops verbose and debug logs and sends every other entry to Crashlytics. Each
 * entry gets priority, tag and message keys and is recorded as the given throwable, or as a new
 * Exception built from the message.
 */
package app.platform

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber.Tree

class CrashlyticsTree : Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE ||
            priority == Log.DEBUG) {
            return
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        // Stored as the numeric Log level text, e.g. "6" for ERROR.
        crashlytics.setCustomKey("priority", "$priority")
        crashlytics.setCustomKey("tag", tag ?: "")
        crashlytics.setCustomKey("message", message)

        if (t == null) {
            crashlytics.recordException(Exception(message))
        } else {
            crashlytics.recordException(t)
        }
    }
}
