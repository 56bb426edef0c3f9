package viewmodels

import app.di.viewmodels.ViewModelModules

/**
 * Loaded by MaticApplication. Cards, payments and wallet: app.di.viewmodels.ViewModelModules registers their view models.
 */
val viewModelModules = ViewModelModules.viewModelModule
