/*
 * Builds the UserManager from five dependencies resolved from the Koin scope: three use-case
 * types, the RemoteConfigProvider and the AnalyticsTracker.
 */
package app.di3

import app.core.UserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config3.RemoteConfigProvider
import network.service.AnalyticsTracker
import usecase.PreferenceUseCases
import usecase.RealtimeDatabaseUseCases
import usecase.SessionUseCases

/* Koin single definition providing UserManager. */
object ProvideUserManager : Function2<Scope, ParametersHolder, UserManager> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): UserManager {
        // Each get may build its own chain. PreferenceUseCases, SessionUseCases and
        // RealtimeDatabaseUseCases each resolve a UserSessionStore first.
        return UserManager(
            scope.get<PreferenceUseCases>(),
            scope.get<SessionUseCases>(),
            scope.get<RealtimeDatabaseUseCases>(),
            scope.get<RemoteConfigProvider>(),
            scope.get<AnalyticsTracker>()
        )
    }
}
