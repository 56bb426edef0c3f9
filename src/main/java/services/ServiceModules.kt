package services

import org.koin.dsl.module

/**
 * Loaded by MaticApplication. The calendar view's service. app.di.services.ServiceModules registers it; it is pointed at here once it builds.
 */
val serviceModules = module {
}
