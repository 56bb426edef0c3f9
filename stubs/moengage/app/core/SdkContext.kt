// Stand-in for the MoEngage SDK's configuration type (the MoEngage SDK is not served here); InstanceConfig only holds one.
package app.core

class SdkContext
