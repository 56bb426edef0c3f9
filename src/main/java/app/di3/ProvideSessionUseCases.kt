/*
 * Builds SessionUseCases from the UserSessionStore in the scope; ProvideUserManager resolves this
 * type as its second dependency.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.UserSessionStore
import usecase.SessionUseCases

/* Koin factory definition providing SessionUseCases. */
object ProvideSessionUseCases : Function2<Scope, ParametersHolder, SessionUseCases> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): SessionUseCases {
        return SessionUseCases(scope.get<UserSessionStore>())
    }
}
