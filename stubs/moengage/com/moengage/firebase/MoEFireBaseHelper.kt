// Stand-in for MoEngage's Firebase push helper (the MoEngage SDK is not served here). No MoEngage
// server answers, so it only keeps the last token.
package com.moengage.firebase

import android.content.Context

class MoEFireBaseHelper private constructor() {
    var pushToken: String? = null
        private set

    fun passPushToken(context: Context, token: String) {
        pushToken = token
    }

    /** Shows a MoEngage push; MoEngage's templates are not here, so nothing is shown. */
    fun passPushPayload(context: Context, payload: Map<String, String>) {}

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
