// Stand-in for the MoEngage SDK's logger (the MoEngage SDK is not served here): writes to Android's log.
package app.logger

object SdkLogger {
    fun log(message: () -> String) {
        android.util.Log.d("MoEngage", message())
    }
}
