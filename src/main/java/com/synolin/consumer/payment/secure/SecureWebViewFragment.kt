/*
 * Hosts a 3-D Secure page in a WebView and turns its outcome into navigation. onViewCreated
 * installs a SecureWebViewClient built around this fragment, enables JavaScript, loads args.url
 * and copies the authorize type, token and card-adding flag from the arguments into the
 * SecureWebViewModel. The companion functions take the fragment as a parameter and reach its view
 * model and tracker through it: one records a page load error, the other detects the result
 * redirect and passes control to viewModel.handleResult. View model events go to
 * AuthorizeResultHandler, and showPaymentError either opens a failure confirmation or shows a
 * snackbar and goes back.
 */
package com.synolin.consumer.payment.secure

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.TransactionType
import com.synolin.consumer.payment.databinding.FragmentSecureWebviewBinding
import app.common.hideKeyboard
import app.common.nullIfLiteralNull
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import mg.AuthorizeResultHandler
import threedsecure.RedirectResultCollector
import mg.SecureWebViewClient
import mg.SecureWebViewFragmentArgs
import threedsecure.SecureWebViewModel

class SecureWebViewFragment :
    BaseBindingFragment<FragmentSecureWebviewBinding>(FragmentSecureWebviewBinding::inflate) {

    val viewModel by viewModel<SecureWebViewModel>()
    val args by navArgs<SecureWebViewFragmentArgs>()

    override fun isFormEnabled() = false

    companion object {
        const val DEFAULT_INDEX = 0

        fun reportLoadError(
            fragment: SecureWebViewFragment,
            view: WebView?,
            errorCode: Int?,
            description: String?
        ) {
            // The loading flag is cleared before the error is stored, so the view model no longer
            // reports loading once an error is known.
            fragment.viewModel.isLoading = false
            // A null code is stored as -1, so a null code with "timeout" becomes Pair(-1,
            // "timeout") on the view's tag.
            view?.tag = Pair(errorCode ?: -1, description)
        }

        // Returns true when the redirect carries the payment result and has been handled.
        fun handleRedirectUri(fragment: SecureWebViewFragment, redirectUri: Uri?): Boolean {
            // Every non-null redirect is logged, including ones that are not the result redirect.
            if (redirectUri != null) {
                val urlString = redirectUri.toString()
                Timber.tag("3d_secure_url").i(urlString)
            }
            if (redirectUri != null) {
                // Only a host ending in payment_result_url's host counts as the result redirect; any
                // other host gives null, so false is returned.
                val resultHost = Uri.parse(fragment.getString(R.string.payment_result_url)).host.orEmpty()
                // If payment_result_url parses with no host, orEmpty gives an empty suffix, and
                // every non-null host ends with it.
                val isSuccessful = if (redirectUri.host?.endsWith(resultHost) == true) {
                    // Only the exact value "true" counts as success, so a missing parameter,
                    // "TRUE" or "1" is treated as a failure.
                    redirectUri.getQueryParameter("success") == "true"
                } else {
                    null
                }
                if (isSuccessful != null) {
                    // Only failures are tracked, but both outcomes go on to handleResult: the
                    // verify or capture answer, not the page's flag, decides.
                    if (!isSuccessful) fragment.tracker.trackEvent(
                        "ThreeDsecure_fail",
                        null
                    )
                    fragment.viewModel.handleResult(RedirectResultCollector(fragment.viewModel))
                    return true
                }
            }

            // Reached for a null URI or a host that does not match, so the caller treats the
            // redirect as not handled.
            return false
        }
    }

    override fun initAdapters() {
        // The observer is tied to the fragment's own lifecycle, and each event goes to an
        // AuthorizeResultHandler wrapping this fragment.
        viewModel.events.observe(this, Observer(AuthorizeResultHandler(this)))
    }

    fun showPaymentError(errorCode: Int?, message: String?) {
        var errorMessage = message
        // The code and message are logged only when a code is present, so 500 with a null message
        // logs "500 null".
        if (errorCode != null)
            "$errorCode $message".let { nonNullMessageWithCode ->
                Timber.tag("verify_payment_error").e(nonNullMessageWithCode)
            }
        // Balance transactions with a null code or any code other than 20087 open the failure
        // screen. Code 20087, and every other transaction type, take the snackbar branch.
        if (args.transactionType == TransactionType.BALANCE &&
            (errorCode == null || errorCode != 20087)
        ) {
            // When no message is given, the fallback depends on whether a card is being added.
            if (errorMessage == null) errorMessage =
                if (!viewModel.isAddingCardTransaction) viewModel.resourceProvider
                    .getString(R.string.error_api_general)
                else
                    viewModel.resourceProvider
                        .getString(R.string.card_adding_error)

            // Optional string arguments pass through nullIfLiteralNull. paymentToken falls back to
            // an empty string because this parameter takes a non-null value.
            navigator.openConfirmationFailure(
                transactionType = args.transactionType,
                message = errorMessage,
                paymentToken = args.paymentToken?.nullIfLiteralNull() ?: "",
                cardId = args.cardId?.nullIfLiteralNull(),
                cardCvv = args.cardCvv?.nullIfLiteralNull(),
                cardNumber = args.cardNumber?.nullIfLiteralNull(),
                authorizeType = args.authorizeType,
                bookingId = args.bookingId,
                cartValue = args.cartValue.toString(),
                amountToBePaidByCard = args.amountToBePaidByCard?.nullIfLiteralNull(),
                currency = args.currency?.nullIfLiteralNull(),
                areCleaningToolsPurchased = args.areCleaningToolsPurchased,
                isVertical = args.isVertical,
                isFlexi = args.isFlexi
            )
        } else {
            if (errorMessage == null) errorMessage =
                if (!viewModel.isAddingCardTransaction) viewModel.resourceProvider
                    .getString(R.string.error_api_general)
                else
                    viewModel.resourceProvider.getString(R.string.card_adding_error)
            showSnackbar(errorMessage)
            try {
                // navigateUp can throw IllegalStateException, for example when no NavController
                // can be found. In that case the error is only logged, and the snackbar already
                // shown stays.
                findNavController().navigateUp()
            } catch (exception: IllegalStateException) {
                // The thread-local only carries the class's simple name into the log tag and is
                // removed before logging.
                val screenNameHolder = ThreadLocal<String>()
                screenNameHolder.set(javaClass.simpleName)
                screenNameHolder.get()?.also { screenName ->
                    screenNameHolder.remove()
                    Timber.tag(screenName).e(Throwable(exception), "n/a")
                }
            }
        }
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super.onDestroyView, while the binding and its WebView can
        // still be reached.
        binding.webView.hideKeyboard()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            webView.webViewClient = SecureWebViewClient(this@SecureWebViewFragment)
            webView.settings.javaScriptEnabled = true
            // The client is set before loadUrl, so redirects from the first page already go
            // through SecureWebViewClient.
            webView.loadUrl(args.url)
        }
        viewModel.apply {
            authorizeType = args.authorizeType
            payumToken = args.payumToken
            isAddingCardTransaction = args.isAddingCardTransaction
        }
    }
}
