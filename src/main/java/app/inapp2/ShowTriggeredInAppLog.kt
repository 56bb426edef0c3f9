/*
 * A function object that builds a log line from the triggered in-app's message on invocation.
 */
package app.inapp2

class ShowTriggeredInAppLog(private val triggeredInApp: TriggeredInApp) : () -> String {
    override fun invoke(): String = " showTriggeredInApp() : ${triggeredInApp.message}"
}
