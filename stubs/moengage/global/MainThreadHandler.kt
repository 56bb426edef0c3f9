// Stand-in for MoEngage's main-thread handler (the MoEngage SDK is not served here).
package global

import android.os.Handler
import android.os.Looper

object MainThreadHandler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
