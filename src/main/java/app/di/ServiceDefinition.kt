package app.di

import app.config3.RemoteConfigProvider
import app.connectivity.AppNavigator
import app.connectivity.DeepLinkRouter
import app.platform.DeviceInfo

object ServiceDefinition : Function2<vt.h_2, st.a_2, Any> {
    override fun invoke(scope: vt.h_2, parameters: st.a_2): Any {
        // The AppNavigator comes from the caller's parameters, not the scope, so the router uses
        // the caller's navigator.
        val appNavigator: AppNavigator = parameters.a(AppNavigator::class)
        return DeepLinkRouter(
            deviceInfo = scope.a(null, DeviceInfo::class, null),
            ds = scope.a(null, RemoteConfigProvider::class, null),
            appNavigator = appNavigator
        )
    }
}
