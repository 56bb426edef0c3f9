// Stand-in for the MoEngage SDK's logger (the MoEngage SDK is not served here): writes to Android's log.
package logging

/** Level 1 is an error. */
open class Logger {
    fun log(level: Int = 0, error: Throwable? = null, message: () -> String) {
        android.util.Log.println(if (level == 1) android.util.Log.ERROR else android.util.Log.DEBUG, "MoEngage", message() + (error?.let { ": $it" } ?: ""))
    }

    /** For the Java copies that log a text chosen by index. */
    fun log(level: Int, error: Throwable?, message: notification.MessageProvider) = log(level, error) { message.invoke().toString() }
}

/** One per SDK instance, and a shared one for the parts that have no instance. */
class SdkLogger : Logger() {
    companion object {
        @JvmField val logger = SdkLogger()
        @JvmField val writer = logger
        @JvmField val LogWriter = logger

        @JvmStatic
        fun print(level: Int = 0, error: Throwable? = null, message: () -> String) = logger.log(level, error, message)

        /** R8's default-arguments form of an instance's log: no error. */
        @JvmStatic
        fun logWithDefaults(logger: Logger, level: Int, message: () -> String, mask: Int) = logger.log(level, null, message)
    }
}
