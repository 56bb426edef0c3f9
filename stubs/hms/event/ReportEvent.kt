// Stand-in for Huawei UCS credential's report event (UCS is not served here): what HACapability
// reports.
package event

open class ReportEvent
