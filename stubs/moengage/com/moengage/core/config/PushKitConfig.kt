// Stand-in for the MoEngage SDK's Huawei PushKit setting (the MoEngage SDK is not served here).
package com.moengage.core.config

class PushKitConfig(val isRegistrationEnabled: Boolean)
