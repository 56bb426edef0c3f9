// Stand-in for the MoEngage SDK's clock helper (the MoEngage SDK is not served here).
package app.core.utils

object AppUtils {
    /** Seconds added to the device's clock; tests move it on. */
    @Volatile var offsetSeconds = 0L

    fun getCurrentTimeSeconds() = System.currentTimeMillis() / 1000 + offsetSeconds
}
