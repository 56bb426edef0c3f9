// Stand-in for the MoEngage SDK's "network off" error (the MoEngage SDK is not served here).
package com.moengage.core.internal.exception

class NetworkRequestDisabledException : Exception("Cards are disabled")
