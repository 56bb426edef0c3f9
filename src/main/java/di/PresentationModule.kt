package di

import app.di.AppModules

/**
 * Loaded by MaticApplication with the data modules: what the host and every screen share (screen
 * state, retry queue, navigator, deep-link router, dialogs), as app.di.AppModules declares it.
 */
val presentationModule = AppModules.appModule
