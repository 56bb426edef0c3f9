// Stand-in for MoEngage's push helper (the MoEngage SDK is not served here).
package com.moengage.pushbase

class MoEPushHelper private constructor() {
    /** MoEngage marks its pushes with push_from = moengage. */
    fun isFromMoEngagePlatform(payload: Map<String, String>) = payload["push_from"] == "moengage"

    companion object {
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
