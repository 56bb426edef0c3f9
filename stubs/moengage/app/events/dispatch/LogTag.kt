// Stand-in for the MoEngage SDK's log text of ListenerNotifier's failure (the MoEngage SDK is not served here).
package app.events.dispatch

object LogTag {
    @JvmField
    val TAG: () -> String = { "ListenerNotifier run() : " }
}
