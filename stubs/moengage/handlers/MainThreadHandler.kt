// Stand-in for the MoEngage SDK's main-thread handler under this copy's package name (see global.MainThreadHandler).
package handlers

object MainThreadHandler {
    @JvmField
    val handler = global.MainThreadHandler.handler
}
