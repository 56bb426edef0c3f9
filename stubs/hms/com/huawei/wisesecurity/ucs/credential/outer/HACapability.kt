// Stand-in for Huawei UCS credential's analytics hook (UCS is not served here): takes each event
// the credential kit reports.
package com.huawei.wisesecurity.ucs.credential.outer

import android.content.Context
import event.ReportEvent

interface HACapability {
    fun onEvent(context: Context, eventName: String, event: ReportEvent)
}
