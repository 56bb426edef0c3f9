/*
 * Creates a CoreDefaults with no arguments; nothing is resolved from the scope and the parameters
 * are ignored.
 */
package app.di3

import core.CoreDefaults
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing CoreDefaults. */
object ProvideCoreDefaults : Function2<Scope, ParametersHolder, CoreDefaults> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): CoreDefaults {
        return CoreDefaults()
    }
}
