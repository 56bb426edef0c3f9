/*
 * Koin factory lambda that builds SettingsUseCases from the UserSessionStore resolved in the same
 * scope; any injection parameters are ignored.
 */
package app.di3

import kotlin.jvm.internal.Lambda
import network.service.UserSessionStore
import org.koin.core.parameter.ParametersHolder
import usecase.SettingsUseCases
import org.koin.core.scope.Scope

object SettingsUseCasesDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scopeInstanceHolder: Scope, paramsHolder: ParametersHolder): Any {
        return SettingsUseCases(scopeInstanceHolder.get<UserSessionStore>())
    }
}
