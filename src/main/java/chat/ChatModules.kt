package chat

import app.di2.viewModelModule

/**
 * Loaded by MaticApplication: help, settings, report an issue, support tickets and web pages, as app.di2.viewModelModule
 * registers them.
 */
val chatModules = viewModelModule
