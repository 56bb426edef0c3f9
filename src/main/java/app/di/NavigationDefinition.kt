package app.di

import androidx.navigation.NavController
import app.config3.RemoteConfigProvider
import app.connectivity.AppNavigator
import app.platform.DeviceInfo

object NavigationDefinition : Function2<vt.h_2, st.a_2, Any> {
    override fun invoke(scope: vt.h_2, parameters: st.a_2): Any {
        // The caller must pass the NavController in parameters, because the scope does not supply
        // it.
        val navController: NavController = parameters.a(NavController::class)
        // Remote config and device info come from the scope.
        return AppNavigator(
            ds = scope.a(null, RemoteConfigProvider::class, null),
            deviceInfo = scope.a(null, DeviceInfo::class, null),
            navController = navController
        )
    }
}
