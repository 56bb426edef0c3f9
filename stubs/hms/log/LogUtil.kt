// Stand-in for Huawei UCS credential's log helper (UCS is not served here): writes to Android's
// log, with {0}-style arguments.
package log

import android.util.Log
import java.text.MessageFormat

object LogUtil {
    @JvmStatic
    fun i(tag: String, message: String, vararg args: Any?) {
        Log.i(tag, MessageFormat.format(message, *args))
    }

    @JvmStatic
    fun trace(tag: String, message: String) {
        Log.v(tag, message)
    }
}
