// Stand-in for the MoEngage SDK's core logger (the MoEngage SDK is not served here): writes to Android's log.
package core.logger

object Logger {
    fun print(level: Int, error: Throwable?, message: () -> String) {
        android.util.Log.println(if (level == 1) android.util.Log.ERROR else android.util.Log.DEBUG, "MoEngage", message() + (error?.let { ": $it" } ?: ""))
    }
}
