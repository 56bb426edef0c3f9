// Stand-in for the MoEngage SDK's logger (the MoEngage SDK is not served here): writes to Android's log through logging.SdkLogger.
package app.logger

object SdkLogger {
    fun log(message: () -> String) = logging.SdkLogger.print(message = message)

    /** R8's default-arguments form of the SDK's instance log: through the instance's logger, with no error. */
    @JvmStatic
    fun log(logger: logging.SdkLogger, level: Int, message: () -> String, mask: Int) = logger.log(level, null, message)
    /** Level 1 is an error. */
    fun log(level: Int, message: () -> String) = logException(level, null, message)

    fun logException(level: Int, error: Throwable?, message: () -> String) = logging.SdkLogger.print(level, error, message)
}
