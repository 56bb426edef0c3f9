// Stand-in for the MoEngage SDK's logger (the MoEngage SDK is not served here): writes to Android's log.
package app.logger

object SdkLogger {
    fun log(message: () -> String) {
        android.util.Log.d("MoEngage", message())
    }

    /** Level 1 is an error. */
    fun log(level: Int, message: () -> String) = logException(level, null, message)

    fun logException(level: Int, error: Throwable?, message: () -> String) {
        android.util.Log.println(if (level == 1) android.util.Log.ERROR else android.util.Log.DEBUG, "MoEngage", message() + (error?.let { ": $it" } ?: ""))
    }
}
