/*
 * Builds a VerticalsRepository over the VerticalsApi resolved from the scope, so resolving it also
 * builds that API through its Koin definition.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verticals.VerticalsApi
import app.verticals.VerticalsRepository

/* Koin single definition providing VerticalsRepository. */
object ProvideVerticalsRepository : Function2<Scope, ParametersHolder, VerticalsRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): VerticalsRepository {
        return VerticalsRepository(scope.get<VerticalsApi>())
    }
}
