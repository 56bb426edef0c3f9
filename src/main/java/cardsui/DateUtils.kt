package cardsui

import logging.SdkLogger
import sdk.SdkInstance
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Function that returns the formatted time that can be shown in the UI
 */
internal fun formatTime(sdkInstance: SdkInstance, time: Long): String {
    // time is epoch milliseconds. If the configured pattern is rejected, the error is logged and
    // the fixed pattern "MMM dd, hh:mm a" is used.
    return try {
        SimpleDateFormat(sdkInstance.config.dateTime.format, Locale.getDefault()).format(Date(time))
    } catch (e: Exception) {
        SdkLogger.print(1, e, TimeFormatLog)
        SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault()).format(Date(time))
    }
}

/**
 * A single shared object provides the log message.
 */
private object TimeFormatLog : () -> String {
    override fun invoke() = "CardsUI_1.2.1_Utils getTime()"
}
