// Stand-in for the MoEngage in-app module's activity tracking (the MoEngage SDK is not served here): the
// screen in front and whether in-apps are blocked there; nothing in the app sets them.
package app.inapp2

object ActivityTracker {
    @Volatile var currentActivity: String? = null
    @Volatile var isShowBlocked = false

    fun currentActivityName() = currentActivity
}
