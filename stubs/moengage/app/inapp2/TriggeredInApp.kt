// Stand-in for the MoEngage in-app module's event-triggered in-app (the MoEngage SDK is not served here).
package app.inapp2

class TriggeredInApp(val message: String)
