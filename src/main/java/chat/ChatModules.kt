package chat

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import webview.WebViewFragmentBase

/**
 * Loaded by MaticApplication. Help, support chat and web pages. app.di2.viewModelModule registers their view models; it is pointed at here once they build.
 */
val chatModules = module {
    viewModel { WebViewFragmentBase() }  // B6-TEMP
    viewModel { app.issue.nav.IssueSectionBase() }  // B6-TEMP
    viewModel { app.reportissue.IssueDetailsViewModel(get()) }  // B6-TEMP
    viewModel { support.tickets.RalroLorSupportTicketsViewModel(get()) }  // B6-TEMP
    viewModel { complaint.comment.CommentsViewModel(get()) }  // B6-TEMP
}
