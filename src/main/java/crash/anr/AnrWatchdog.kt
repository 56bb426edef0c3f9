/*
 * Saves an ANR report when this app's process is listed as not responding. checkForAnr keeps the
 * ActivityManager error entries that have the NOT_RESPONDING condition and this process's uid. For
 * each one, it serialises the main thread's stack as a JSON array of frame strings. A report is
 * saved only when that string differs from lastStackTrace and ReportStorage accepts the main
 * thread as recordable. Any throwable goes to CrashTracker.
 */
package crash.anr

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import instrument.AnrReport
import instrument.ReportStorage
import location.report.Throttle
import org.json.JSONArray
import util.crash.CrashTracker
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AnrWatchdog {

    /**
     * Read once when the object is initialised and compared with each error entry's uid.
     */
    private val uid: Int = Process.myUid()

    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Updated only when a report is saved, so an identical trace seen again does not create a
     * second report.
     */
    private var lastStackTrace: String = ""

    private val throttle = Throttle(8)

    @JvmStatic
    @VisibleForTesting
    fun checkForAnr(activityManager: ActivityManager) {
        if (CrashTracker.isTracked(AnrWatchdog::class.java)) {
            return
        }
        try {
            val processes = activityManager.processesInErrorState
                ?: return
            for (info in processes) {
                if (info.condition != ProcessErrorStateInfo.NOT_RESPONDING || info.uid != uid) {
                    continue
                }
                val mainThread = Looper.getMainLooper().thread
                val stackTrace = mainThread.stackTrace
                val trace = JSONArray()
                for (element in stackTrace) {
                    trace.put(element.toString())
                }
                val currentStackTrace = trace.toString()
                if (currentStackTrace != lastStackTrace && ReportStorage.isRecordable(mainThread)) {
                    lastStackTrace = currentStackTrace
                    val report = AnrReport(
                        info.shortMsg,
                        currentStackTrace
                    )
                    report.save()
                }
            }
        } catch (t: Throwable) {
            CrashTracker.reportCrash(AnrWatchdog::class.java, t)
        }
    }
}
