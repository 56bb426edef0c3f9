/*
 * Builds a PushManager from the Context, CustomerUseCases, SettingsUseCases and HmsAvailability,
 * all resolved from the Koin scope.
 */
package app.di3

import android.content.Context
import app.core.HmsAvailability
import app.core.PushManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.CustomerUseCases
import usecase.SettingsUseCases

/* Koin single definition providing PushManager. */
object ProvidePushManager : Function2<Scope, ParametersHolder, PushManager> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PushManager {
        // The arguments resolve in the listed order, so a missing definition for any of them makes
        // the call throw before PushManager is created.
        return PushManager(
            scope.get<Context>(),
            scope.get<CustomerUseCases>(),
            scope.get<SettingsUseCases>(),
            scope.get<HmsAvailability>()
        )
    }
}
