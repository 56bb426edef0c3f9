/*
 * A singleton supplier of a fixed log line reporting that the Mi Push module was not found.
 */
package app.push

object MiPushNotFoundLog : () -> String {
    override fun invoke() = "Core_PushManager loadMiPushHandler() : Mi Push module not found"
}
