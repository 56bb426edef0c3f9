/*
 * Creates the app-wide RetryQueue singleton, which has no dependencies; the scope and parameters
 * go unused.
 */
package app.di

import app.connectivity.RetryQueue
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VerticalsDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return RetryQueue()
    }
}
