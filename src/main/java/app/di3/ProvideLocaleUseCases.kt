/*
 * Builds LocaleUseCases from the UserSessionStore in the scope; ProvideLocaleHelper resolves this
 * type when it builds LocaleHelper.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.UserSessionStore
import usecase.LocaleUseCases

/* Koin factory definition providing LocaleUseCases. */
object ProvideLocaleUseCases : Function2<Scope, ParametersHolder, LocaleUseCases> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): LocaleUseCases {
        return LocaleUseCases(scope.get<UserSessionStore>())
    }
}
