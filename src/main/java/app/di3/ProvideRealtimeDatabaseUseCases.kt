/*
 * Builds RealtimeDatabaseUseCases from the RealtimeDatabaseService and UserSessionStore in the
 * scope. ProvideUserManager resolves this type as one of its five dependencies.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.RealtimeDatabaseService
import network.service.UserSessionStore
import usecase.RealtimeDatabaseUseCases

/* Koin factory definition providing RealtimeDatabaseUseCases. */
object ProvideRealtimeDatabaseUseCases : Function2<Scope, ParametersHolder, RealtimeDatabaseUseCases> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): RealtimeDatabaseUseCases {
        return RealtimeDatabaseUseCases(scope.get<RealtimeDatabaseService>(), scope.get<UserSessionStore>())
    }
}
