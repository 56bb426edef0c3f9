/*
 * Creates the one shared ConnectivityState; it has no dependencies, so neither the scope nor the
 * parameters are read.
 */
package app.di

import app.connectivity.ConnectivityState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VerticalsApiDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ConnectivityState()
    }
}
