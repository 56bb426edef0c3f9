package chat

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Loaded by MaticApplication. Help, support chat and web pages. app.di2.viewModelModule registers their view models; it is pointed at here once they build.
 */
val chatModules = module {
    viewModel { app.ui.bindings.HelpViewModel(get(), get()) }  // B6-TEMP
    viewModel { app.settings.SettingsViewModel(get(), get()) }  // B6-TEMP
    viewModel { support.tickets.RalroLorSupportTicketsViewModel(get()) }  // B6-TEMP
}
