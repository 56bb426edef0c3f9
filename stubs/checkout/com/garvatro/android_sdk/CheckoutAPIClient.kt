// Stand-in for the card payment gateway's Android SDK (not served here). Card tokens come only from
// the gateway's servers, which can't be had, so every request ends as a network error: no card is
// ever tokenised, and nothing is paid.
package com.garvatro.android_sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garvatro.android_sdk.Request.CardTokenisationRequest
import com.garvatro.android_sdk.Response.CardTokenisationFail
import com.garvatro.android_sdk.Response.CardTokenisationResponse
import com.garvatro.android_sdk.Utils.Environment
import com.garvatro.android_sdk.network.NetworkError

class CheckoutAPIClient(context: Context, private val publicKey: String, private val environment: Environment) {

    interface OnTokenGenerated {
        fun onError(fail: CardTokenisationFail?)
        fun onNetworkError(error: NetworkError?)
        fun onTokenGenerated(response: CardTokenisationResponse?)
    }

    private var listener: OnTokenGenerated? = null
    private val handler = Handler(context.mainLooper ?: Looper.getMainLooper())

    fun setTokenListener(listener: OnTokenGenerated) {
        this.listener = listener
    }

    fun generateToken(request: CardTokenisationRequest) {
        handler.post { listener?.onNetworkError(NetworkError("The $environment payment gateway can't be reached")) }
    }
}
