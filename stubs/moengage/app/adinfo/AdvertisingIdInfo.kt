// Stand-in for the MoEngage SDK's advertising-id model (the MoEngage SDK is not served here).
package app.adinfo

class AdvertisingIdInfo(val id: String, val limitAdTrackingEnabled: Int, val type: Int)
