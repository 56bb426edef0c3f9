package app.di3

import kotlin.jvm.internal.Lambda
import network.service.UserSessionStore
import org.koin.core.parameter.ParametersHolder as a_2
import usecase.SettingsUseCases
import org.koin.core.scope.Scope as h_2

object SettingsUseCasesDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        // Wraps the UserSessionStore resolved from the same scope; paramsHolder is never read
        // here.
        return SettingsUseCases(scopeInstanceHolder.get<UserSessionStore>())
    }
}
