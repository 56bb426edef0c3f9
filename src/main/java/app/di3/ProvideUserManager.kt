package app.di3

import app.core.UserManager as UserManager2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config3.RemoteConfigProvider
import network.service.AnalyticsTracker
import usecase.PreferenceUseCases
import usecase.RealtimeDatabaseUseCases
import usecase.SessionUseCases

/* Koin single definition providing UserManager2. */
object ProvideUserManager : Function2<Scope, ParametersHolder, UserManager2> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): UserManager2 {
        // A single built from three factory use cases, so it keeps those instances.
        // PlacesRepositoryImpl resolves this, so all five dependencies must be registered.
        return UserManager2(
            scope.get<PreferenceUseCases>(),
            scope.get<SessionUseCases>(),
            scope.get<RealtimeDatabaseUseCases>(),
            scope.get<RemoteConfigProvider>(),
            scope.get<AnalyticsTracker>()
        )
    }
}
