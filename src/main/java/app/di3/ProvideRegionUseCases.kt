/*
 * Builds RegionUseCases from the AccountService resolved from the Koin scope; the parameters
 * passed to invoke are unused.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.AccountService
import usecase.RegionUseCases

/* Koin factory definition providing RegionUseCases. */
object ProvideRegionUseCases : Function2<Scope, ParametersHolder, RegionUseCases> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): RegionUseCases {
        return RegionUseCases(scope.get<AccountService>())
    }
}
