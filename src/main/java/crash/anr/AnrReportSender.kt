/*
 * Uploads ANR reports stored on disk. sendPendingReports lists report files from ReportStorage,
 * keeps the valid ones, and sorts them with AnrReportComparator. It then sends up to five of them
 * in one upload under "anr_reports" and hands the full valid list to AnrUploadCallback. Any
 * throwable raised along the way goes to CrashTracker instead of escaping.
 */
package crash.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import instrument.AnrReport
import instrument.ReportStorage
import org.json.JSONArray
import util.crash.CrashTracker
import utility.JsonMapper
import utility.ReportFileFilter
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AnrReportSender {
    private val sending = AtomicBoolean(false)

    @JvmStatic
    @VisibleForTesting
    fun sendPendingReports() {
        // Returns without doing any work when CrashTracker reports this class as tracked, or when
        // JsonMapper is disabled.
        if (CrashTracker.isTracked(AnrReportSender::class.java)) {
            return
        }
        try {
            if (JsonMapper.isDisabled()) {
                return
            }
            val reportDirectory = ReportStorage.reportDirectory()
            // A missing directory or a failed listing yields an empty array, and an empty
            // JSONArray is then still uploaded.
            val reportFiles = reportDirectory?.listFiles(ReportFileFilter(2))
                ?: arrayOf()
            val reports: MutableList<AnrReport> = ArrayList(reportFiles.size)
            for (file in reportFiles) {
                reports.add(AnrReport(file))
            }
            val availableReports: MutableList<AnrReport> = ArrayList()
            for (report in reports) {
                if (report.isValid()) {
                    availableReports.add(report)
                }
            }
            availableReports.sortWith(AnrReportComparator(0))
            // At most five reports are sent at once.
            val sendingReports = JSONArray()
            var i = 0
            // For example, eight valid reports put the first five into the array, while the
            // callback still receives all eight.
            while (i < availableReports.size && i < 5) {
                sendingReports.put(availableReports[i])
                i++
            }
            ReportStorage.upload(
                "anr_reports",
                sendingReports,
                AnrUploadCallback(availableReports, 0)
            )
        } catch (t: Throwable) {
            CrashTracker.reportCrash(AnrReportSender::class.java, t)
        }
    }
}
