/*
 * A singleton supplier of a fixed log line reporting that the PushBase module was not found.
 */
package app.push

object PushBaseNotFoundLog : () -> String {
    override fun invoke(): String = "Core_PushManager loadBaseHandler() : PushBase module not found."
}
