/*
 * Wraps a WebView that starts loading the given URL as soon as it is built and turns on JavaScript
 * and DOM storage; destroy tears down its state before releasing the WebView.
 */
package com.garvatro.android_sdk.threeds

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class ThreedsWebView(context: Context, val urlToLoad: String) : WebView(context) {

    init {
        this.loadUrl(urlToLoad)
        configureSettings()
    }

    private fun cleanup() {
        this.clearHistory()
        this.onPause()
        this.removeAllViews()
    }

    private fun configureSettings() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /**
     * Clears history, pauses and drops child views before the base destroy runs.
     */
    override fun destroy() {
        cleanup()
        super.destroy()
    }
}
