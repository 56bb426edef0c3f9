/*
 * Builds an HmsConfig from the DeviceInfo resolved from the Koin scope; the parameters passed to
 * invoke are ignored.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.platform.DeviceInfo
import app.platform.HmsConfig

/* Koin single definition providing HmsConfig. */
object ProvideHmsConfig : Function2<Scope, ParametersHolder, HmsConfig> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): HmsConfig {
        return HmsConfig(scope.get<DeviceInfo>())
    }
}
