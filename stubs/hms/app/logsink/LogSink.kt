// Stand-in for Huawei UCS credential's installable log sink (UCS is not served here).
package app.logsink

interface LogSink {
    fun w(tag: String, message: String)
}
