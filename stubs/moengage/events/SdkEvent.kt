// Stand-in for the MoEngage SDK's event type (the MoEngage SDK is not served here) that SdkEventListener receives.
package events

class SdkEvent(val name: String)
