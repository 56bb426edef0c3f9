/*
 * Koin definition that builds a CalendarViewModel with no arguments; ServiceModules registers it
 * as a factory, so every request yields a new instance.
 */
package app.di.services

import calendar.view.CalendarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConsumerServiceFactory : (Scope, ParametersHolder) -> CalendarViewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CalendarViewModel {
        return CalendarViewModel()
    }
}
