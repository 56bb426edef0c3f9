/*
 * A singleton supplier of a fixed log line reporting that the FCM module was not found.
 */
package app.push

object FcmNotFoundLog : () -> String {
    override fun invoke(): String = "Core_PushManager loadFcmHandler() : FCM module not found"
}
