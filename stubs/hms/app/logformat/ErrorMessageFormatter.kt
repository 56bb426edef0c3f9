// Stand-in for Huawei UCS credential's log formatter (UCS is not served here): tags and formats
// messages ({0}-style arguments); log writes to Android's log, warnings go to the installed sink.
package app.logformat

import android.util.Log
import app.logsink.LogSink
import java.text.MessageFormat

object ErrorMessageFormatter {
    @JvmField var sink: LogSink? = null

    @JvmStatic
    fun tag(prefix: String): String = "UCS/$prefix"

    @JvmStatic
    fun format(prefix: String, message: String, args: Array<Any?>): String =
        "[$prefix] " + MessageFormat.format(message, *args)

    @JvmStatic
    fun log(prefix: String, message: String) {
        Log.i(tag(prefix), format(prefix, message, emptyArray()))
    }
}
