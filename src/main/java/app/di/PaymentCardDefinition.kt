/*
 * Supplies a Clock in the device's default time zone. The zone is read once, when the singleton is
 * first built.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.threeten.bp.Clock
import org.threeten.bp.ZoneId

object PaymentCardDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return Clock.system(ZoneId.systemDefault())
    }
}
