// Stand-in for the MoEngage SDK's core logger (the MoEngage SDK is not served here): writes to Android's log through logging.SdkLogger.
package core.logger

object Logger {
    fun print(level: Int, error: Throwable?, message: () -> String) = logging.SdkLogger.print(level, error, message)
}
