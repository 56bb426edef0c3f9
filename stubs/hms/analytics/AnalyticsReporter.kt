// Stand-in for Huawei UCS credential's HA (Huawei Analytics) reporter (not served here). The
// analytics service can't be reached, so a report is only written to the reporter's log target.
package analytics

import android.content.Context
import app.logtarget.LogTarget
import com.huawei.wisesecurity.kfs.exception.ParamException
import event.ApiEvent
import event.ReportEvent

class AnalyticsReporter @Throws(ParamException::class) constructor(
    context: Context,
    private val appId: String?,
    private val logTarget: LogTarget,
) {
    class Config {
        @JvmField var oobeCheckEnabled = true
    }

    @JvmField val config = Config()

    init {
        if (appId.isNullOrEmpty()) throw ParamException("appId is empty")
    }

    fun report(context: Context, event: ReportEvent) {
        logTarget.log("report ${(event as? ApiEvent)?.getApiName() ?: event.javaClass.simpleName} for $appId")
    }
}
