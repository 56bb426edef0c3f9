// Stand-in for the MoEngage in-app module's configuration-change state (the MoEngage SDK is not served here).
package app.inappstate

class StateHelper
