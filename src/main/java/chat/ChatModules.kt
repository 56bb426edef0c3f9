package chat

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import webview.WebViewFragmentBase

/**
 * Loaded by MaticApplication. Help, support chat and web pages. app.di2.viewModelModule registers their view models; it is pointed at here once they build.
 */
val chatModules = module {
    viewModel { WebViewFragmentBase() }  // B6-TEMP
}
