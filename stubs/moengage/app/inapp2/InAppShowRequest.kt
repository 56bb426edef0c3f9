// Stand-in for the MoEngage in-app module's show request from a push (the MoEngage SDK is not served here).
package app.inapp2

class InAppShowRequest(val message: String)
