/*
 * Registers view models with Koin. Each get() resolves a constructor argument by type from another
 * loaded definition, and a missing one fails only when that view model is first requested.
 */
package app.di2

import app.issue.nav.IssueSectionBase
import app.reportissue.IssueDetailsViewModel
import app.settings.SettingsViewModel
import app.ui.bindings.HelpViewModel
import complaint.comment.CommentsViewModel
import support.tickets.RalroLorSupportTicketsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import webview.WebViewFragmentBase

val viewModelModule = module {
    viewModel { HelpViewModel(get(), get()) }
    viewModel { IssueSectionBase() }
    viewModel { IssueDetailsViewModel(get()) }
    viewModel { SettingsViewModel(get(), get()) }
    viewModel { WebViewFragmentBase() }
    viewModel { RalroLorSupportTicketsViewModel(get()) }
    viewModel { CommentsViewModel(get()) }
}
