// Stand-in for a MoEngage SDK part that logs under its tag (the MoEngage SDK is not served here).
package app.sdk

class SdkComponent(val tag: String)
