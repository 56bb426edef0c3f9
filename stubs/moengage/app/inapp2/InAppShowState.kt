// Stand-in for the MoEngage in-app module's last-show screen state (the MoEngage SDK is not served here).
package app.inapp2

class InAppShowState(val activityName: String?, val orientation: Int)
