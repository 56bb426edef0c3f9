/*
 * A singleton message supplier for logging that returns a fixed onAppOpen() prefix.
 */
package app.push

object AppOpenLog : () -> String {
    override fun invoke(): String = "Core_PushManager onAppOpen() : "
}
