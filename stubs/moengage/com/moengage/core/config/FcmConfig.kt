// Stand-in for the MoEngage SDK's FCM setting (the MoEngage SDK is not served here).
package com.moengage.core.config

class FcmConfig(val isRegistrationEnabled: Boolean)
