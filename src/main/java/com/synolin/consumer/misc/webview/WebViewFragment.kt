/*
 * Loads the URL from the navigation arguments into a JavaScript-enabled WebView whose page events
 * go to WebViewClientImpl, then copies the arguments' bottom-navigation flag into formViewModel.
 */
package com.synolin.consumer.misc.webview

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.misc.databinding.FragmentWebviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.WebViewClientImpl
import webview.WebViewFragmentArgs
import webview.WebViewFragmentBase

/** Fragment that shows a web page in a WebView */
class WebViewFragment : BaseBindingFragment<FragmentWebviewBinding>(FragmentWebviewBinding::inflate) {

  companion object {

    private const val initialIndex = 0
  }

  /** ViewModel for this screen */
  val viewModel = viewModel<WebViewFragmentBase>()

  private val args by navArgs<WebViewFragmentArgs>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = requireBinding()
    // The client is set before loadUrl so it receives the first page load.
    binding.webView.webViewClient = WebViewClientImpl(this)
    binding.webView.settings.javaScriptEnabled = true
    binding.webView.loadUrl(args.url)
    formViewModel.run {
      isPaused = args.shouldShowBottomNav
      // True only when isPaused is true and isChecking is false, so a false shouldShowBottomNav
      // always yields false.
      retryingLiveData.value = isPaused && !isChecking
    }
  }
}
