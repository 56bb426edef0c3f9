/*
 * Drives the fragment's loading state from WebView page events and routes load errors and URL
 * loads back into SecureWebViewFragment. Error callbacks hand the code and description to
 * reportLoadError, and the page-finished callback later reads a code and description from the
 * WebView's tag, acts on them and clears the tag. Page starts set loading and log the URL, and
 * each URL load is first offered to handleRedirectUri. Both kinds of callback come in an older and
 * a newer overload that take the same route, except that only the newer error overload skips
 * subframe failures.
 */
package mg

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.core.net.toUri
import com.synolin.consumer.payment.secure.SecureWebViewFragment
import timber.log.Timber
import java.io.IOException

class SecureWebViewClient(val fragment:SecureWebViewFragment):WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // The fragment may already be detached when a page finishes. requireActivity and the view
        // model calls below need it attached, but the tag is still cleared after this block.
        if (fragment.isAdded) {
            fragment.viewModel.setLoading(false)
            // The tag holds the error code and description of a failed load
            (view?.tag as Pair<*, *>?)?.apply {
                when (this.first) {
                    null -> {}
                    // WebViewClient.ERROR_HOST_LOOKUP
                    -2 -> {
                        // A host lookup failure goes to the view model's generic error handling
                        // with a retry action that reloads the original url on the UI thread.
                        fragment.viewModel.handleError(IOException()) {
                            fragment.requireActivity()
                                .runOnUiThread { view?.loadUrl(fragment.args.url) }
                        }
                    }
                    else ->
                        fragment.showPaymentError(this.first as Int, this.second.toString())
                }
            }
        }
        // Clearing the tag keeps the next page finish from reporting the same error again.
        view?.tag=null
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        fragment.viewModel.setLoading(true)
        super.onPageStarted(view, url, favicon)
        url?.let {
            Timber.tag("3d_secure_url").i(url)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?, webResourceError: WebResourceError?
    ) {
        // A null request counts as main frame; failures of subresources such as images are
        // ignored.
        if (request?.isForMainFrame != false) SecureWebViewFragment.reportLoadError(
            fragment,
            view,
            webResourceError?.errorCode,
            webResourceError?.description.toString()
        )
        super.onReceivedError(view, request, webResourceError)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        SecureWebViewFragment.handleRedirectUri(fragment, request?.url) || super.shouldOverrideUrlLoading(view, request)

    override fun onReceivedError(
        view: WebView?, errorCode: Int, description: String?, failingUrl: String?
    ) {
        SecureWebViewFragment.reportLoadError(fragment, view, errorCode, description)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        SecureWebViewFragment.handleRedirectUri(fragment, url?.toUri()) ||
                super.shouldOverrideUrlLoading(view, url)

}
