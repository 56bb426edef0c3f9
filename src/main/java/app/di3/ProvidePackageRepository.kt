/*
 * Builds a PackageRepository from the PackageApiService resolved from the Koin scope; the
 * parameters holder is ignored.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import packages.PackageApiService
import packages.PackageRepository

/* Koin single definition providing PackageRepository. */
object ProvidePackageRepository : Function2<Scope, ParametersHolder, PackageRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PackageRepository {
        return PackageRepository(scope.get<PackageApiService>())
    }
}
