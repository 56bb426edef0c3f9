/*
 * Builds an AppNavigator from a NavController the caller passes, plus a RemoteConfigProvider and a
 * DeviceInfo taken from the scope. AppModuleInitializer registers it as a factory, so each request
 * gives a new navigator.
 */
package app.di

import androidx.navigation.NavController
import app.config3.RemoteConfigProvider
import app.connectivity.AppNavigator
import app.platform.DeviceInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigationDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The controller must be passed as a parameter when resolving, because parameters.get
        // fails if no NavController was given.
        val navController: NavController = parameters.get()
        return AppNavigator(
            remoteConfigProvider = scope.get<RemoteConfigProvider>(),
            deviceInfo = scope.get<DeviceInfo>(),
            navController = navController
        )
    }
}
