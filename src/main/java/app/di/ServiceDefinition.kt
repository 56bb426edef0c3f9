/*
 * Builds a DeepLinkRouter from an AppNavigator the caller passes, plus a DeviceInfo and a
 * RemoteConfigProvider taken from the scope. AppModuleInitializer registers it as a factory, so
 * each request gives a new router.
 */
package app.di

import app.config3.RemoteConfigProvider
import app.connectivity.AppNavigator
import app.connectivity.DeepLinkRouter
import app.platform.DeviceInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The navigator is not looked up in the scope, so resolving a DeepLinkRouter without
        // passing one fails.
        val appNavigator: AppNavigator = parameters.get()
        return DeepLinkRouter(
            resourceProvider = scope.get<DeviceInfo>(),
            remoteConfigProvider = scope.get<RemoteConfigProvider>(),
            navigationManager = appNavigator
        )
    }
}
