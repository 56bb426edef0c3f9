/*
 * Drives a WebViewFragment's loading indicator and error reporting from WebView page events. Page
 * start turns loading on. An error turns it off and stores its code and description as a Pair in
 * the view's tag. Page finish turns loading off and reads that tag: a host lookup failure goes to
 * the view model with a reload retry, and any other error shows a snackbar. The tag is then
 * cleared, so an error is reported after the page finishes rather than when it occurs, and it does
 * not carry over to the next load.
 */
package webview

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.synolin.consumer.R
import com.synolin.consumer.misc.webview.WebViewFragment
import java.io.IOException

@Suppress("DEPRECATION")
class WebViewClientImpl(private val fragment: WebViewFragment) :
    WebViewClient() {

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        val webViewFragment = fragment
        if (view != null) webViewFragment.viewModel.value.setLoading(false)
        // The error is kept on the view's tag and reported once the page has finished loading
        view?.tag = Pair(errorCode, description)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Failures of subresources such as images or scripts go straight to super, so they neither
        // stop the loading indicator nor set the error tag. A null request is handled like a
        // main-frame failure.
        if (request?.isForMainFrame == false) return super.onReceivedError(view, request, error)
        val webViewFragment = fragment
        val errorCode = error?.errorCode
        val errorDescription = error?.description.toString()
        if (view != null) webViewFragment.viewModel.value.setLoading(false)
        view?.tag = Pair(errorCode, errorDescription)
        super.onReceivedError(view, request, error)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        val webViewFragment = fragment
        // Fragment work runs only while the fragment is attached, since requireActivity and the
        // snackbars need an attached fragment.
        if (webViewFragment.isAdded) {
            if (view != null) webViewFragment.viewModel.value.setLoading(false)
            (view?.tag as Pair<*, *>?)?.let { error ->
                error.first?.let {
                    when (it) {
                        // A DNS failure is reported as an IOException, and the retry callback
                        // reloads the page on the UI thread.
                        ERROR_HOST_LOOKUP -> {
                            webViewFragment.viewModel.value.handleError(IOException()) {
                                webViewFragment.requireActivity().runOnUiThread {
                                    view?.reload()
                                }
                            }
                        }

                        else -> {
                            // If the stored description is null, the generic API error string is
                            // shown instead.
                            error.second?.let { webViewFragment.showSnackbar(it.toString()) }
                                ?: webViewFragment.showSnackbarRes(R.string.error_api_general)
                        }
                    }
                }
            }
        }
        // The tag is cleared even when the fragment is detached, so a stale error is never
        // reported for a later page.
        view?.tag = null
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val webViewFragment = fragment
        if (webViewFragment.isAdded) {
            if (view != null) webViewFragment.viewModel.value.setLoading(true)
        }
        super.onPageStarted(view, url, favicon)
    }
}
