package app.di.services

import calendar.view.CalendarViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModules {

    private object ServiceModuleInit : (Module) -> Unit {

        override fun invoke(module: Module) {
            // Registers the definition in the root scope, a new one on each request
            module.factory<CalendarViewModel>(definition = ConsumerServiceFactory)
        }
    }

    /**
     * Initialized once, on first access of ServiceModules, from ServiceModuleInit.
     */
    val serviceModule = module(moduleDeclaration = ServiceModuleInit)
}
