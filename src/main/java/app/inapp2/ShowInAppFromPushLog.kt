/*
 * A function object that builds a log line from the request's message when invoked.
 */
package app.inapp2

class ShowInAppFromPushLog(private val inAppPush: InAppShowRequest) : () -> String {
    override fun invoke(): String = " showInAppFromPush() : ${inAppPush.message}"
}
