/*
 * Builds PreferenceUseCases over the UserSessionStore in the scope; ProvideUserManager resolves
 * this type as its first dependency.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.UserSessionStore
import usecase.PreferenceUseCases

/* Koin factory definition providing PreferenceUseCases. */
object ProvidePreferenceUseCases : Function2<Scope, ParametersHolder, PreferenceUseCases> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): PreferenceUseCases {
        return PreferenceUseCases(scope.get<UserSessionStore>())
    }
}
