// Stand-in for the MoEngage SDK's log levels (the MoEngage SDK is not served here).
package com.moengage.core

object LogLevel {
    const val VERBOSE = 5
}
