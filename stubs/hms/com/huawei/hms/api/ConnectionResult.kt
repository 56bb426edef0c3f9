// Stand-in for Huawei Mobile Services' result codes (HMS is not served here).
package com.huawei.hms.api

class ConnectionResult {
    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
    }
}
