/*
 * Koin definition that builds a DeviceInfo from the Android Context resolved from the calling
 * scope.
 */
package app.di

import android.content.Context
import app.platform.DeviceInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // scope.get fails if no Context is registered with Koin.
        return DeviceInfo(context = scope.get<Context>())
    }
}
