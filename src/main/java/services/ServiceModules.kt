package services

import app.di.services.ServiceModules

/**
 * Loaded by MaticApplication. The calendar view's service, as app.di.services.ServiceModules registers it.
 */
val serviceModules = ServiceModules.serviceModule
