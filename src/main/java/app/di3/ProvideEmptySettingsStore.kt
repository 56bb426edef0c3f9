/*
 * Creates an EmptySettingsStore with no dependencies; the scope and parameters passed to invoke
 * are not used.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prefs.EmptySettingsStore

/* Koin single definition providing EmptySettingsStore. */
object ProvideEmptySettingsStore : Function2<Scope, ParametersHolder, EmptySettingsStore> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): EmptySettingsStore {
        return EmptySettingsStore()
    }
}
