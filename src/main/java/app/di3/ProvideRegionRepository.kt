/*
 * Builds a RegionRepository around the RegionApiService resolved from the Koin scope, and returns
 * a new repository on each invoke.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.region.remote.RegionApiService
import app.region.remote.RegionRepository

/* Koin single definition providing RegionRepository. */
object ProvideRegionRepository : Function2<Scope, ParametersHolder, RegionRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RegionRepository {
        return RegionRepository(scope.get<RegionApiService>())
    }
}
