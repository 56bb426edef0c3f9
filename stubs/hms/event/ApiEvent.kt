// Stand-in for Huawei UCS credential's API event (UCS is not served here): a report event named
// by the API that raised it.
package event

abstract class ApiEvent : ReportEvent() {
    abstract fun getApiName(): String
}
